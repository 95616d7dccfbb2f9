/*
 * Holds one category row with a title and an optional image and blur hash. It parcels them in the
 * order itemId, title, image, blurHash, and the secondary constructor reads them back in that
 * order, so both sides must change together.
 */
package com.velrodor.base.ui.delegates.categorybyheadings

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem

class UiRecipeCategory(
    override val itemId: Long,
    val title: String,
    val image: String?,
    val blurHash: String?
) : Parcelable, BaseDelegateItem {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    fun isCustomRecipe(): Boolean {
      // True only when itemId is 31.
      return "31" == itemId.toString()
    }
    fun isCustomFood(): Boolean {
      return "80" == itemId.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(blurHash)
    }

    companion object CREATOR : Parcelable.Creator<UiRecipeCategory> {
        override fun createFromParcel(parcel: Parcel): UiRecipeCategory {
            return UiRecipeCategory(parcel)
        }

        override fun newArray(size: Int): Array<UiRecipeCategory?> {
            return arrayOfNulls(size)
        }
    }
}
