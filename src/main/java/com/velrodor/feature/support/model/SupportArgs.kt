/*
 * Passes an optional message through a hand-written Parcelable whose write and read steps must
 * stay in the same order.
 */
package com.velrodor.feature.support.model

import android.os.Parcel
import android.os.Parcelable

data class SupportArgs(val message: String?) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    class Creator : Parcelable.Creator<SupportArgs> {
        override fun createFromParcel(parcel: Parcel): SupportArgs = SupportArgs(parcel.readString())

        override fun newArray(size: Int): Array<SupportArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportArgs> = Creator()
    }
}
