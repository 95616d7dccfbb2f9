/*
 * Holds a water container's name, unit, amount and default amount, filled by Gson from JSON and
 * passed between Android components as a Parcelable. writeToParcel writes the four fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.velrodor.base.datasource.model.water_tracker

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkWaterTrackerContainer(
    val name: String,
    val unit: String,
    val amount: Float,
    @SerializedName("default_amount") val defaultAmount: Float
) : Parcelable {
    /**
     * The !! calls throw if either string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(unit)
        parcel.writeFloat(amount)
        parcel.writeFloat(defaultAmount)
    }

    /**
     * CREATOR lets Android rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NetworkWaterTrackerContainer> {
        override fun createFromParcel(parcel: Parcel): NetworkWaterTrackerContainer {
            return NetworkWaterTrackerContainer(parcel)
        }

        override fun newArray(size: Int): Array<NetworkWaterTrackerContainer?> {
            return arrayOfNulls(size)
        }
    }
}
