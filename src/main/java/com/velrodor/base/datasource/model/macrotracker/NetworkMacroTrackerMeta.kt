/*
 * Wraps an optional NetworkMacroTrackerItem taken from the JSON key last_item_added and parcels
 * it. It writes a single presence int, followed by the item's own parcel data only when the item
 * is present.
 */
package com.velrodor.base.datasource.model.macrotracker

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkMacroTrackerMeta(
    @SerializedName("last_item_added")
    val lastItemAdded: NetworkMacroTrackerItem?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only the 0 flag. The reader checks this flag before calling
        // NetworkMacroTrackerItem.CREATOR.
        if (lastItemAdded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastItemAdded.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkMacroTrackerMeta> {
        override fun createFromParcel(parcel: Parcel): NetworkMacroTrackerMeta {
            return NetworkMacroTrackerMeta(
                if (parcel.readInt() == 0) null else NetworkMacroTrackerItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<NetworkMacroTrackerMeta?> {
            return arrayOfNulls(size)
        }
    }
}
