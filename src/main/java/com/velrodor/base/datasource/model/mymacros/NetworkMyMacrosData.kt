/*
 * Holds calorie and macronutrient totals from JSON and writes them to a Parcel as four floats,
 * which Creator reads back in the same order.
 */
package com.velrodor.base.datasource.model.mymacros

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkMyMacrosData(
    val calories: Float,
    val fat: Float,
    @SerializedName("net_carbs")
    val netCarbs: Float,
    val protein: Float,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here (calories, fat, netCarbs, protein) must match the read order in
        // createFromParcel. All four values are floats, so swapping two writes would silently swap
        // those values with no error.
        parcel.writeFloat(calories)
        parcel.writeFloat(fat)
        parcel.writeFloat(netCarbs)
        parcel.writeFloat(protein)
    }

    class Creator : Parcelable.Creator<NetworkMyMacrosData> {
        override fun createFromParcel(parcel: Parcel) = NetworkMyMacrosData(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
        )

        override fun newArray(size: Int): Array<NetworkMyMacrosData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NetworkMyMacrosData> = Creator()
    }
}
