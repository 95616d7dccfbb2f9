/*
 * Carries a navigation context and an add-or-edit-group flag across a parcel; writeToParcel and
 * createFromParcel must write and read the same fields in the same order.
 */
package com.velrodor.feature.chooserecipe.cookbook.parent.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.util.navigation.NavigationContext

data class ChooseRecipeCookBookArgs(
    val navigationContext: NavigationContext,
    val isAddOrEditGroupContext: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(navigationContext, flags)
            // The boolean is stored as an int, 1 for true and 0 for false; createFromParcel treats
            // any non-zero value as true.
            writeInt(if (isAddOrEditGroupContext) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChooseRecipeCookBookArgs> {
        override fun createFromParcel(parcel: Parcel) = ChooseRecipeCookBookArgs(
            navigationContext = parcel.readParcelable(ChooseRecipeCookBookArgs::class.java.classLoader)!!,
            isAddOrEditGroupContext = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<ChooseRecipeCookBookArgs>(size)
    }
}
