/*
 * Holds the arguments for choosing a recipe for one meal on a given day, along with the first and
 * last days of that day's week, and passes them through an Android Parcel. The companion's create
 * works out the week bounds from the day string. writeToParcel and Creator.createFromParcel must
 * keep the same field order.
 */
package com.velrodor.feature.chooserecipe.parent.model

import android.os.Parcel
import android.os.Parcelable
import com.velrodor.base.extension.getFirstAndLastDayOfTheWeek
import com.velrodor.base.extension.toStandardFormat
import com.velrodor.base.ui.delegates.mealswipe.MealType
import com.velrodor.base.util.navigation.NavigationContext
import org.joda.time.DateTime

data class ChooseRecipeArgs(
    val navigationContext: NavigationContext,
    val day: String,
    val mealType: MealType,
    val firstDay: String,
    val lastDay: String,
    val isAddOrEditGroupContext: Boolean = false
): Parcelable {
    companion object {
        // Builds the args with the bounds of the week that contains the given day
        fun create(navigationContext: NavigationContext, day: String, mealType: MealType, isAddOrEditGroupContext: Boolean = false): ChooseRecipeArgs {
            // A day string that Joda cannot parse as an ISO date makes this throw
            // IllegalArgumentException.
            val dateTime = DateTime.parse(day)
            val (firstDayOfWeek, lastDayOfWeek) = dateTime.getFirstAndLastDayOfTheWeek()
            return ChooseRecipeArgs(navigationContext, day, mealType, firstDayOfWeek.toStandardFormat(), lastDayOfWeek.toStandardFormat(), isAddOrEditGroupContext)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChooseRecipeArgs> = Creator()
    }

    class Creator : Parcelable.Creator<ChooseRecipeArgs> {
        override fun createFromParcel(parcel: Parcel): ChooseRecipeArgs {
            return ChooseRecipeArgs(
                parcel.readParcelable(ChooseRecipeArgs::class.java.classLoader)!!,
                parcel.readString()!!,
                MealType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ChooseRecipeArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val booleanValue = if (isAddOrEditGroupContext) 1 else 0

        out.writeParcelable(navigationContext, flags)
        out.writeString(day)
        out.writeString(mealType.name)
        out.writeString(firstDay)
        out.writeString(lastDay)
        out.writeInt(booleanValue)
    }
}
