/*
 * Holds the display values of one product row and carries them across Android Parcel boundaries.
 * writeToParcel writes the twelve properties in constructor order, and Creator.createFromParcel
 * reads them back in that same order, so the two sequences must always change together.
 */
package com.velrodor.base.ui.delegates.product

import android.os.Parcel
import android.os.Parcelable

data class UiProduct(
    override val itemId: Long,
    override val amount: String,
    override val amountWithUnit: String,
    override val category: String,
    override val categoryId: Long,
    override val name: String,
    override val type: String,
    override val purchased: Boolean,
    override val linkToBuyProduct: String?,
    override val recipes: List<String>?,
    override val categoryImageUrl: String?,
    override val updateIsInProgress: Boolean
) : BaseProductItem, Parcelable {

    class Creator : Parcelable.Creator<UiProduct> {
        override fun createFromParcel(parcel: Parcel): UiProduct {
            // The five required strings are asserted non-null with !!. The link, recipes and image
            // URL are read as nullable because they may be written as null.
            return UiProduct(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UiProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiProduct> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(itemId)
        out.writeString(amount)
        out.writeString(amountWithUnit)
        out.writeString(category)
        out.writeLong(categoryId)
        out.writeString(name)
        out.writeString(type)
        // Booleans travel as ints, 1 for true and 0 for false, and any non-zero value read back
        // counts as true.
        out.writeInt(if (purchased) 1 else 0)
        out.writeString(linkToBuyProduct)
        // A null recipes list is written as a null marker, so createStringArrayList returns null
        // rather than an empty list.
        out.writeStringList(recipes)
        out.writeString(categoryImageUrl)
        out.writeInt(if (updateIsInProgress) 1 else 0)
    }
}
