/*
 * Describes the amount and unit an ingredient is measured in, plus the optional units it may be
 * shown in. Gson fills it from JSON, and Parcel writes and reads back the three fields in the same
 * order.
 */
package com.velrodor.base.datasource.model.ingredient

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Scaling(
    @SerializedName("available_units")
    val availableUnits: List<String>?,
    @SerializedName(value = "base_amount", alternate = ["amount"])
    val baseAmount: Float,
    @SerializedName(value = "base_unit", alternate = ["unit"])
    val baseUnit: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a -1 length, and createStringArrayList turns that back into
        // null.
        parcel.writeStringList(availableUnits)
        parcel.writeFloat(baseAmount)
        parcel.writeString(baseUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Scaling> {
            override fun createFromParcel(parcel: Parcel): Scaling {
                return Scaling(
                    availableUnits = parcel.createStringArrayList(),
                    baseAmount = parcel.readFloat(),
                    baseUnit = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Scaling?> {
                return arrayOfNulls(size)
            }
        }
    }
}
