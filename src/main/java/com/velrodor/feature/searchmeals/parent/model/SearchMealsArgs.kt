/*
 * Carries the search-meals screen's arguments through a Parcel by hand, so the write order and the
 * read order must match field for field.
 */
package com.velrodor.feature.searchmeals.parent.model

import android.os.Parcel
import android.os.Parcelable

import com.velrodor.base.util.navigation.NavigationContext
import com.velrodor.feature.searchmeals.kids.model.SearchMealsType

data class SearchMealsArgs(
    val navigationContext: NavigationContext,
    val selectedTab: SearchMealsType,
    val isAddOrEditGroupContext: Boolean,
    val openedFrom: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the enum by name and the Boolean as 1 or 0; createFromParcel reads them back in this
     * same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(navigationContext as Parcelable, flags)
        parcel.writeString(selectedTab.name)
        parcel.writeInt(if (isAddOrEditGroupContext) 1 else 0)
        parcel.writeString(openedFrom)
    }

    companion object CREATOR : Parcelable.Creator<SearchMealsArgs> {
        /**
         * Throws if the stored string is null or names no SearchMealsType constant; writing also
         * fails if navigationContext is not Parcelable.
         */
        override fun createFromParcel(parcel: Parcel) =
            SearchMealsArgs(
                parcel.readParcelable<Parcelable>(SearchMealsArgs::class.java.classLoader) as NavigationContext,
                SearchMealsType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<SearchMealsArgs>(size)
    }
}
