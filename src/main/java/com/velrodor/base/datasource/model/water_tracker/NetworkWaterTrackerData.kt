/*
 * Carries a water total, a list of entries and the water settings, filled by Gson from JSON and
 * parcelled by hand. In the parcel, total and entries each follow an int flag that is 1 when
 * present and 0 when null, and entries also writes its size before the items. The Parcel
 * constructor reads that same sequence back, so the two must stay in step.
 */
package com.velrodor.base.datasource.model.water_tracker

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class NetworkWaterTrackerData(
    @SerializedName("total") val total: NetworkWaterTrackerTotal?,
    @SerializedName("entries") val entries: List<NetworkWaterTrackerEntry>?,
    @SerializedName("water_settings") val waterSettings: NetworkWaterTrackerWaterSettings
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            parcelableCreator<NetworkWaterTrackerTotal>().createFromParcel(parcel)
        },
        ArrayList<NetworkWaterTrackerEntry>().takeIf { parcel.readInt() != 0 }?.apply {
            // This int is the entry count written after the flag; for example, a count of 3 reads
            // three entries into positions 0 to 2.
            val lastKnownPosition = parcel.readInt()
            repeat(
                times = lastKnownPosition
            ) { position ->
                add(position, parcelableCreator<NetworkWaterTrackerEntry>().createFromParcel(parcel))
            }
        },
        parcelableCreator<NetworkWaterTrackerWaterSettings>().createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        total?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        entries?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { entry -> entry.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        // waterSettings is non-null, so it is written last with no flag.
        waterSettings.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<NetworkWaterTrackerData> {
        override fun createFromParcel(parcel: Parcel): NetworkWaterTrackerData {
            return NetworkWaterTrackerData(parcel)
        }

        override fun newArray(size: Int): Array<NetworkWaterTrackerData?> {
            return arrayOfNulls(size)
        }
    }
}
