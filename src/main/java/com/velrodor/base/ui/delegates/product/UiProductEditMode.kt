/*
 * Carries the same twelve product properties as UiProduct under a separate type that also
 * implements BaseProductItem, so edit-mode rows can be told apart by class. Its Parcelable code
 * follows the same field order, and createFromParcel and writeToParcel must stay aligned whenever
 * a property is added or moved.
 */
package com.velrodor.base.ui.delegates.product

import android.os.Parcel
import android.os.Parcelable

data class UiProductEditMode(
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

    class Creator : Parcelable.Creator<UiProductEditMode> {
        override fun createFromParcel(parcel: Parcel): UiProductEditMode {
            // Constructor arguments are positional, so the reads must run long, three strings,
            // long, two strings, int, string, list, string, int. This matches the writes below
            // exactly.
            return UiProductEditMode(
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

        /**
         * Returns a null-filled array of the requested size for Parcel to fill when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<UiProductEditMode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiProductEditMode> = Creator()
    }

    /**
     * Returns zero because the parcel holds no file descriptors.
     */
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
        out.writeInt(if (purchased) 1 else 0)
        out.writeString(linkToBuyProduct)
        out.writeStringList(recipes)
        out.writeString(categoryImageUrl)
        // Written as 1 or 0, and createFromParcel treats any non-zero value as true.
        out.writeInt(if (updateIsInProgress) 1 else 0)
    }
}
