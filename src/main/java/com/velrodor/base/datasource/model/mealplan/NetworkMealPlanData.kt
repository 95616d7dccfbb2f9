/*
 * Lets a whole meal plan, held as a list of days, travel through an Android Parcel. Its write and
 * read sides must handle the same fields in the same order.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable

data class NetworkMealPlanData(
    val days: List<NetworkMealPlanDay>
): Parcelable {
    /**
     * Reads the day count first and then rebuilds that many days with the day creator. A count of
     * 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { NetworkMealPlanDay.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come before the days because the reader needs it to know how many days
        // follow.
        parcel.writeInt(days.size)
        for (day in days) {
            day.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkMealPlanData> {
        override fun createFromParcel(parcel: Parcel): NetworkMealPlanData {
            return NetworkMealPlanData(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMealPlanData?> {
            return arrayOfNulls(size)
        }
    }
}
