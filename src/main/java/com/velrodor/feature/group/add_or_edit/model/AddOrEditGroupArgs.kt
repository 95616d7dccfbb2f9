/*
 * Passes the meal list, a navigation context, an optional meal group and an edit flag between
 * screens by writing them to a Parcel by hand. writeToParcel and Creator.createFromParcel must use
 * the same field order: the item count and each item, then the navigation context, the group's 0/1
 * marker and body, and finally the edit flag.
 */
package com.velrodor.feature.group.add_or_edit.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.base.util.navigation.NavigationContext
import kotlinx.parcelize.parcelableCreator

data class AddOrEditGroupArgs(
    val items: List<MealToAddOrEdit>,
    val navigationContext: NavigationContext,
    val mealGroup: UiMealGroup?,
    val editMode: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many items to read; an empty list writes
        // only 0.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // The cast throws ClassCastException unless the NavigationContext passed in is also
        // Parcelable.
        parcel.writeParcelable(navigationContext as Parcelable, flags)
        // A leading 0/1 marks whether a meal group follows
        if (mealGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mealGroup.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (editMode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddOrEditGroupArgs> {
        override fun createFromParcel(parcel: Parcel): AddOrEditGroupArgs {
            val size = parcel.readInt()
            val items = ArrayList<MealToAddOrEdit>(size)
            for (i in 0 until size) {
                items.add(MealToAddOrEdit.CREATOR.createFromParcel(parcel))
            }
            val navigationContext = parcel.readParcelable<Parcelable>(
                AddOrEditGroupArgs::class.java.classLoader
            ) as NavigationContext
            val mealGroup = if (parcel.readInt() == 0) null else parcelableCreator<UiMealGroup>().createFromParcel(parcel)
            // Any nonzero value reads back as true, matching the 1/0 written above.
            val editMode = parcel.readInt() != 0
            return AddOrEditGroupArgs(items, navigationContext, mealGroup, editMode)
        }

        override fun newArray(size: Int): Array<AddOrEditGroupArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOrEditGroupArgs> = Creator()
    }
}
