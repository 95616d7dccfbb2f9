/*
 * Packs the chosen grocery item's name, its optional category id, the suggested names, the
 * categories and the units into an Android Parcel, and rebuilds them from one. The writes and
 * reads are coded by hand, so writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order. The companion's create builds the args from a UiSimpleIngredient.
 */
package com.velrodor.feature.addgroceryitem.add.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.delegates.ingredient.UiSimpleIngredient
import com.velrodor.base.ui.delegates.productcategory.UiProductCategory
import kotlinx.parcelize.parcelableCreator

data class AddGroceryItemArgs(
    val selectedItemName: String,
    val selectedItemCategoryId: Long?,
    val suggestedNames: List<String>,
    val categories: List<UiProductCategory>,
    val units: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedItemName)
        // A null category id is written as flag 0 with no long after it, and a set id as flag 1
        // followed by the long. The reader checks the flag first, so a null id uses up only the
        // int.
        if (selectedItemCategoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(selectedItemCategoryId)
        }
        parcel.writeStringList(suggestedNames)
        // The count goes before the categories so the reader knows how many UiProductCategory
        // records to rebuild. For example, 3 categories are written as the int 3 followed by three
        // records.
        parcel.writeInt(categories.size)
        categories.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeStringList(units)
    }

    class Creator : Parcelable.Creator<AddGroceryItemArgs> {
        override fun createFromParcel(parcel: Parcel): AddGroceryItemArgs {
            return AddGroceryItemArgs(
                selectedItemName = parcel.readString()!!,
                selectedItemCategoryId = if (parcel.readInt() == 0) null else parcel.readLong(),
                suggestedNames = parcel.createStringArrayList()!!,
                categories = List(parcel.readInt()) { parcelableCreator<UiProductCategory>().createFromParcel(parcel) },
                units = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AddGroceryItemArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddGroceryItemArgs> = Creator()

        fun create(
            item: UiSimpleIngredient,
            suggestedNames: List<String>,
            categories: List<UiProductCategory>,
            units: List<String>
        ) = AddGroceryItemArgs(
            item.name,
            item.categoryId,
            suggestedNames,
            categories,
            units
        )
    }
}
