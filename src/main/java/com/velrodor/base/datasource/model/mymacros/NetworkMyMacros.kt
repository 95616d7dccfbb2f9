/*
 * Wraps the macro totals so they can pass through an Android Parcel, leaving the whole byte layout
 * to NetworkMyMacrosData.
 */
package com.velrodor.base.datasource.model.mymacros

import android.os.Parcel
import android.os.Parcelable

data class NetworkMyMacros(val data: NetworkMyMacrosData) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker is written here, so the parcel holds just the inner floats that
        // createFromParcel reads back below.
        data.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<NetworkMyMacros> {
        override fun createFromParcel(parcel: Parcel) = NetworkMyMacros(NetworkMyMacrosData.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<NetworkMyMacros?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NetworkMyMacros> = Creator()
    }
}
