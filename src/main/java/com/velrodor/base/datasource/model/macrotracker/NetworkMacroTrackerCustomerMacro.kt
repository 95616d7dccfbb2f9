/*
 * Holds one named macro amount with an optional unit and type, and it can be passed as a
 * Parcelable. Because amount cannot be null, it is written as a plain float with no presence flag,
 * unlike in CustomScale.
 */
package com.velrodor.base.datasource.model.macrotracker

import android.os.Parcel
import android.os.Parcelable

data class NetworkMacroTrackerCustomerMacro(
        val name: String,
        val unit: String?,
        val amount: Float,
        val type: String?
) : Parcelable {
    /**
     * Reads in write order, and the !! on name throws if that slot held a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readFloat(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(unit)
        parcel.writeFloat(amount)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkMacroTrackerCustomerMacro> {
        override fun createFromParcel(parcel: Parcel): NetworkMacroTrackerCustomerMacro {
            return NetworkMacroTrackerCustomerMacro(parcel)
        }

        override fun newArray(size: Int): Array<NetworkMacroTrackerCustomerMacro?> {
            return arrayOfNulls(size)
        }
    }
}
