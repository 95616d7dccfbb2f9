/*
 * Holds a serving scale (unit, amount, servings multiplier and calculated servings) that Gson
 * reads by the annotated JSON names and that can be passed between Android components as a
 * Parcelable. Each nullable Float is written as an int presence flag, 0 for null or 1 followed by
 * the value, and the Parcel constructor reads the fields back in the same order.
 */
package com.velrodor.base.datasource.model.macrotracker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomScale(
        val unit: String?,
        val amount: Float?,
        @SerializedName("number_of_servings_multiplier") val numberOfServingsMultiplier: Float?,
        @SerializedName("calculated_servings") val calculatedServings: Float?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a flag of 0 yields null and
     * consumes no float, so a null amount goes straight on to the multiplier's flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    /**
     * Any change to field order or to the flag scheme here must be matched in the Parcel
     * constructor, or later values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
        if (numberOfServingsMultiplier == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(numberOfServingsMultiplier)
        }
        if (calculatedServings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(calculatedServings)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomScale> {
        override fun createFromParcel(parcel: Parcel): CustomScale {
            return CustomScale(parcel)
        }

        override fun newArray(size: Int): Array<CustomScale?> {
            return arrayOfNulls(size)
        }
    }
}
