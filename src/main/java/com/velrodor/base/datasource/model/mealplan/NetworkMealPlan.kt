/*
 * Wraps a single NetworkMealPlanData and hands parceling to it, so the wrapper writes nothing of
 * its own.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable

data class NetworkMealPlan(
    val data: NetworkMealPlanData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NetworkMealPlan> {
        override fun createFromParcel(parcel: Parcel): NetworkMealPlan {
            // This calls NetworkMealPlanData.CREATOR directly, which matches writeToParcel writing
            // only data's own fields with no type marker in front.
            return NetworkMealPlan(NetworkMealPlanData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NetworkMealPlan?> = arrayOfNulls(size)
    }
}
