/*
 * Models one grocery entry read from JSON and makes it Parcelable so it can be passed in a Parcel.
 * writeToParcel and createFromParcel must handle the fields in the same constructor order, and the
 * nested category is handled by NetworkIngredientCategory's own parcel code.
 */
package com.velrodor.base.datasource.model.grocerylist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory

data class NetworkGroceryItem(
    val amount: String?,
    val category: NetworkIngredientCategory?,
    @SerializedName("decimal_amount") val decimalAmount: Float?,
    val id: Long,
    val name: String,
    val purchased: Boolean,
    val type: String,
    val unit: String?,
    val recipes: List<String>?,
    val link: String?,
) : Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them, so reordering either side
     * shifts every later read.
     */
    companion object CREATOR : Parcelable.Creator<NetworkGroceryItem> {
        override fun createFromParcel(parcel: Parcel) = NetworkGroceryItem(
            parcel.readString(),
            if (parcel.readInt() == 0) null else NetworkIngredientCategory.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<NetworkGroceryItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        // The flag comes first so the reader knows whether a nested category follows.
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (decimalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(decimalAmount)
        }
        parcel.writeLong(id)
        parcel.writeString(name)
        // Booleans are stored as ints, so true writes 1, which reads back as true because 1 != 0.
        parcel.writeInt(if (purchased) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(unit)
        // A null list comes back as null from createStringArrayList.
        parcel.writeStringList(recipes)
        parcel.writeString(link)
    }
}
