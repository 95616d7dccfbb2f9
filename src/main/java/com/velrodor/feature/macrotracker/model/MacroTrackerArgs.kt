/*
 * Carries one flag into the macro tracker screen and implements Parcelable by hand so it can
 * travel inside a Bundle.
 */
package com.velrodor.feature.macrotracker.model

import android.os.Parcel
import android.os.Parcelable

data class MacroTrackerArgs(val navigateToWaterSection: Boolean) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (navigateToWaterSection) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MacroTrackerArgs> {
        override fun createFromParcel(parcel: Parcel) = MacroTrackerArgs(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<MacroTrackerArgs?>(size)
    }
}
