/*
 * Holds one macro tracker entry that Gson maps from JSON through the serialized names, and lets
 * Android pass it between components as a Parcelable. The writeToParcel method and
 * CREATOR.createFromParcel must go through the fields in exactly the same order. Each nullable
 * non-String field is preceded by an int presence flag, while Strings rely on writeString and
 * readString to carry null themselves. Booleans travel as ints, and the nested Nutri, CustomScale
 * and NetworkMealVariant objects write and read their own data in line.
 */
package com.velrodor.base.datasource.model.macrotracker

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri
import com.velrodor.base.datasource.model.recipe.NetworkMealVariant

data class NetworkMacroTrackerItem(
    @SerializedName("item_id")
    val macroTrackerItemId: Long,
    @SerializedName("meal_id")
    val recipeId: Long,
    @SerializedName("type")
    val recipeType: String,
    val title: String?,
    @SerializedName("blog_link")
    val blogLink: String?,
    val thumb: String?,
    val nutri: Nutri?,
    val servings: Float?,
    val source: String,
    @SerializedName("is_favourite")
    val isFavourite: Boolean?,
    @SerializedName("is_scalable")
    val isScalable: Boolean?,
    @SerializedName("serving_size")
    val servingSize: String?,
    val editable: Boolean?,
    @SerializedName("custom_scale")
    val customScale: CustomScale?,
    @SerializedName("is_customized")
    val isCustomized: Boolean?,
    @SerializedName("meal_variants")
    val mealVariant: NetworkMealVariant,
    @SerializedName("blurhash")
    val blurHash: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(macroTrackerItemId)
        parcel.writeLong(recipeId)
        parcel.writeString(recipeType)
        parcel.writeString(title)
        parcel.writeString(blogLink)
        parcel.writeString(thumb)

        // A flag of 0 means null and nothing follows. A flag of 1 means the Nutri data follows,
        // which the reader hands to Nutri.CREATOR.
        if (nutri == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nutri.writeToParcel(parcel, flags)
        }


        // For example, servings 1.5 writes int 1 and then float 1.5, while null writes only int 0.
        if (servings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(servings)
        }
        parcel.writeString(source)

        // A non-null Boolean takes two ints, the flag and then the value, so false writes 1, 0.
        // The reader turns the second int back into a Boolean with != 0.
        if (isFavourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavourite) 1 else 0)
        }

        if (isScalable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isScalable) 1 else 0)
        }
        parcel.writeString(servingSize)


        if (editable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (editable) 1 else 0)
        }

        if (customScale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customScale.writeToParcel(parcel, flags)
        }

        if (isCustomized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCustomized) 1 else 0)
        }

        // Written with no presence flag because the property is non-null, and the reader always
        // calls NetworkMealVariant.CREATOR here.
        mealVariant.writeToParcel(parcel, flags)

        // Written last, so any new field must be added at matching positions in both this method
        // and createFromParcel.
        parcel.writeString(blurHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkMacroTrackerItem> {
        /**
         * Reads the values back positionally in writeToParcel's order. Each if-expression reads
         * its flag before the value, so moving any argument would shift every read after it.
         */
        override fun createFromParcel(parcel: Parcel): NetworkMacroTrackerItem {
            return NetworkMacroTrackerItem(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Nutri.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CustomScale.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                NetworkMealVariant.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size for Parcel to fill with items.
         */
        override fun newArray(size: Int): Array<NetworkMacroTrackerItem?> {
            return arrayOfNulls(size)
        }
    }
}
