/*
 * Writes a recipe heading's id, name and position into a Parcel and rebuilds it from those three
 * values in the same order. UiRecipeDetailsCategory nests it by calling writeToParcel and this
 * CREATOR directly, after its own presence flag.
 */
package com.velrodor.base.datasource.model.recipedetails.ui

import android.os.Parcel
import android.os.Parcelable

data class UiRecipeDetailsHeading(
    val id: Int,
    val name: String,
    val position: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.name)
        parcel.writeInt(this.position)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<UiRecipeDetailsHeading> {
                // Reads in write order, id, name, position; the !! on name holds for data written
                // by writeToParcel.
                override fun createFromParcel(parcel: Parcel): UiRecipeDetailsHeading {
                    return UiRecipeDetailsHeading(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<UiRecipeDetailsHeading?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
