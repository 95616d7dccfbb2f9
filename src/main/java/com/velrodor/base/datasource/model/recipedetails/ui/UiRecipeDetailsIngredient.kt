/*
 * Writes a recipe ingredient, with an optional nested category and two optional timestamps, into a
 * Parcel and rebuilds it from one. writeToParcel lays down fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that order, so adding, removing or reordering a
 * field needs matching edits in both.
 */
package com.velrodor.base.datasource.model.recipedetails.ui

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime

data class UiRecipeDetailsIngredient(
    val id: Int,
    val type: String,
    val name: String,
    val heading: String?,
    val amount: String,
    val unit: String?,
    val notes: String?,
    val link: String?,
    val category: UiRecipeDetailsIngredientCategory?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings follow declaration order; heading, unit, notes and link may be written as null,
     * while type, name and amount are read back with !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.type)
        parcel.writeString(this.name)
        parcel.writeString(this.heading)
        parcel.writeString(this.amount)
        parcel.writeString(this.unit)
        parcel.writeString(this.notes)
        parcel.writeString(this.link)
        // A 0 or 1 flag precedes the category so the reader can tell an absent category from one
        // whose fields follow; null writes only the 0.
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            (category as Parcelable).writeToParcel(parcel, flags)
        }
        // The timestamps use Java serialization, with null written and read back as null.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<UiRecipeDetailsIngredient> {
                override fun createFromParcel(parcel: Parcel): UiRecipeDetailsIngredient {
                    return UiRecipeDetailsIngredient(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // parcelableCreator fetches the CREATOR of
                            // UiRecipeDetailsIngredientCategory to read the category fields
                            // written after a flag of 1.
                            parcelableCreator<UiRecipeDetailsIngredientCategory>().createFromParcel(parcel)
                        },
                        parcel.readSerializable() as DateTime?,
                        parcel.readSerializable() as DateTime?,
                    )
                }

                override fun newArray(size: Int): Array<UiRecipeDetailsIngredient?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
