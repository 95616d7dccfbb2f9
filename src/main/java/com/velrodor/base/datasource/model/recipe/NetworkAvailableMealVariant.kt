/*
 * Describes one meal variant by id, name and a default flag that Gson reads from the is_default
 * key. Parcelable writes these as a long, a string and an int, in that order.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NetworkAvailableMealVariant(
    val id: Long,
    val name: String,
    @SerializedName("is_default") val isDefault: Boolean
) : Parcelable {
    /**
     * The !! throws if the string read back is null. Any nonzero int becomes true, matching the 1
     * or 0 written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkAvailableMealVariant> {
        override fun createFromParcel(parcel: Parcel): NetworkAvailableMealVariant {
            return NetworkAvailableMealVariant(parcel)
        }

        override fun newArray(size: Int): Array<NetworkAvailableMealVariant?> {
            return arrayOfNulls(size)
        }
    }
}
