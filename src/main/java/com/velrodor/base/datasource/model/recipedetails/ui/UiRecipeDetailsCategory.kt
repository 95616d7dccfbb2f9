/*
 * Writes a recipe category, with an optional nested heading and two optional timestamps, into a
 * Parcel and rebuilds it from one. A Parcel holds no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order and format.
 */
package com.velrodor.base.datasource.model.recipedetails.ui

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

data class UiRecipeDetailsCategory(
    val id: Int,
    val name: String,
    val heading: UiRecipeDetailsHeading?,
    val displayName: String?,
    val status: Boolean,
    val slug: String?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the contract the reader follows: id, name, heading flag and heading fields,
     * displayName, status, slug, createdAt, updatedAt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.name)
        // A 0 or 1 flag tells the reader whether heading fields follow; a null heading writes only
        // the 0.
        if (heading == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (heading as Parcelable).writeToParcel(parcel, flags)
        }
        parcel.writeString(this.displayName)
        // The boolean is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any non-zero value as true.
        parcel.writeInt(if (this.status) 1 else 0)
        parcel.writeString(this.slug)
        // The DateTime values go through Java serialization, and a null is written and read back
        // as null.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<UiRecipeDetailsCategory> {
                override fun createFromParcel(parcel: Parcel): UiRecipeDetailsCategory {
                    // The !! on name throws if a null string sits in that slot, which
                    // writeToParcel cannot produce because name is non-null.
                    return UiRecipeDetailsCategory(
                        parcel.readInt(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        }else {
                            UiRecipeDetailsHeading.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readSerializable() as DateTime?,
                        parcel.readSerializable() as DateTime?,
                    )
                }

                override fun newArray(size: Int): Array<UiRecipeDetailsCategory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
