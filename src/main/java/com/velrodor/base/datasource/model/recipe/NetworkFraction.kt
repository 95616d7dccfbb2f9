/*
 * Holds one fraction in three forms: its text, its unicode form and its float value, read by Gson
 * from the keys "string", "unicode" and "float". It implements Parcelable by hand, so
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkFraction(
    @SerializedName("string")
    val name: String,
    @SerializedName("unicode")
    val unicodeName: String,
    @SerializedName("float")
    val value: Float,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<NetworkFraction> {
        override fun createFromParcel(parcel: Parcel): NetworkFraction {
            return NetworkFraction(parcel)
        }

        override fun newArray(size: Int): Array<NetworkFraction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! assertions hold for parcels written by writeToParcel, which only writes the two
     * non-null strings.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.unicodeName)
        parcel.writeFloat(value)
    }
}
