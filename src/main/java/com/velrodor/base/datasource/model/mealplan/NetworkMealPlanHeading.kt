/*
 * Holds a heading's id, name and position, and copies them to and from an Android Parcel in that
 * order.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable

data class NetworkMealPlanHeading(
    val id: Int,
    val name: String,
    val position: Int
): Parcelable{
    /**
     * Reads id, name, position, mirroring writeToParcel. The `!!` throws if the name string read
     * back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The name sits between the two ints. Moving it on either side alone would shift every
        // value that follows.
        parcel.writeString(name)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkMealPlanHeading> {
        override fun createFromParcel(parcel: Parcel): NetworkMealPlanHeading {
            return NetworkMealPlanHeading(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMealPlanHeading?> {
            return arrayOfNulls(size)
        }
    }
}
