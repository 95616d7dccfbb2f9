/*
 * Holds an optional list of customer macros, mapped from the JSON key "customer_macros" by Gson,
 * and carries it between Android components through a Parcel. writeToParcel and the Parcel
 * constructor mirror each other step for step, and CREATOR is how Android rebuilds the object.
 */
package com.velrodor.base.datasource.model.macrotracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkMacroTrackerDailyMacros(
    @SerializedName("customer_macros") val customerMacros: List<NetworkMacroTrackerCustomerMacro>?
) : Parcelable {
    // The list is written as a presence flag, then its size and items.
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null
        else List(source.readInt()) { NetworkMacroTrackerCustomerMacro.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null list writes only the 0 flag, while an empty list writes flag 1 and size 0, so
        // each comes back as it was sent.
        if (customerMacros == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(customerMacros.size)
            customerMacros.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkMacroTrackerDailyMacros> =
            object : Parcelable.Creator<NetworkMacroTrackerDailyMacros> {
                override fun createFromParcel(source: Parcel): NetworkMacroTrackerDailyMacros =
                    NetworkMacroTrackerDailyMacros(source)

                override fun newArray(size: Int): Array<NetworkMacroTrackerDailyMacros?> =
                    arrayOfNulls(size)
            }
    }
}
