/*
 * Carries a search type, nested search arguments and an add-or-edit-group flag through a Parcel,
 * written and read in one fixed order.
 */
package com.velrodor.feature.searchmeals.kids.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs

data class SearchMealsPageArgs(
    val typeOfSearch: SearchMealsType,
    val searchMealsArgs: SearchMealsArgs,
    val isAddOrEditGroupContext: Boolean
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SearchMealsPageArgs> {
        /**
         * Reads in writeToParcel's order; an unknown type name makes valueOf throw.
         */
        override fun createFromParcel(source: Parcel): SearchMealsPageArgs =
            SearchMealsPageArgs(
                SearchMealsType.valueOf(source.readString()!!),
                SearchMealsArgs.CREATOR.createFromParcel(source),
                source.readInt() != 0
            )

        override fun newArray(size: Int): Array<SearchMealsPageArgs?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeOfSearch.name)
        searchMealsArgs.writeToParcel(dest, flags)
        // The flag goes as 1 or 0; any nonzero int reads back as true.
        dest.writeInt(if (isAddOrEditGroupContext) 1 else 0)
    }
}
