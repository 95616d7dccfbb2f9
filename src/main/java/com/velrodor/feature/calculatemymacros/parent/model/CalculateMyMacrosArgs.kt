/*
 * Carries a CalculateMyMacrosContext through an Android Parcel by writing the enum constant's name
 * and restoring it by that name.
 */
package com.velrodor.feature.calculatemymacros.parent.model

import android.os.Parcel
import android.os.Parcelable

data class CalculateMyMacrosArgs(
    val context: CalculateMyMacrosContext
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CalculateMyMacrosArgs> {
        override fun createFromParcel(parcel: Parcel): CalculateMyMacrosArgs =
            CalculateMyMacrosArgs(CalculateMyMacrosContext.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<CalculateMyMacrosArgs?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(context.name)
}
