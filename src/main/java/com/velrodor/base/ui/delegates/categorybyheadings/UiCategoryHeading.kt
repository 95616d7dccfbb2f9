/*
 * Holds one heading row for a delegate list, with its nested categories and its expanded flag, and
 * writes it to an Android Parcel and reads it back by hand. writeToParcel and CREATOR handle the
 * same fields in the same order. Any change to the fields must be made on both sides.
 */
package com.velrodor.base.ui.delegates.categorybyheadings

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiCategoryHeading(
    override val itemId: Long,
    val name: String,
    val position: Int,
    val categories: List<UiRecipeCategory>,
    var isExpanded: Boolean
) : Parcelable, BaseDelegateItem {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(itemId)
        parcel.writeString(name)
        parcel.writeInt(position)
        // The count goes first so the reader knows how many categories follow. Each category then
        // writes its own fields inline.
        parcel.writeInt(categories.size)
        categories.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UiCategoryHeading> {
        override fun createFromParcel(parcel: Parcel): UiCategoryHeading {
            val itemId = parcel.readLong()
            val name = parcel.readString()
            val position = parcel.readInt()
            val size = parcel.readInt()
            val categories = mutableListOf<UiRecipeCategory>().apply {
                repeat(size) {
                    add(UiRecipeCategory.createFromParcel(parcel))
                }
            }
            // The flag is stored as 1 or 0, and any non-zero value reads back as true.
            val isExpanded = parcel.readInt() != 0
            return UiCategoryHeading(itemId, name!!, position, categories, isExpanded)
        }

        override fun newArray(size: Int): Array<UiCategoryHeading?> {
            return arrayOfNulls(size)
        }
    }
}
