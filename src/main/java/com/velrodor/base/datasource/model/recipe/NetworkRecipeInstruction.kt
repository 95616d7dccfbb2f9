/*
 * Holds one recipe step with its text, optional heading and ordering number, and parcels these as
 * three values in the fixed order content, heading, ordering.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcel
import android.os.Parcelable

data class NetworkRecipeInstruction(
    val content: String,
    val heading: String?,
    val ordering: Int
) : Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them; content is forced non-null with
     * !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(heading)
        parcel.writeInt(ordering)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkRecipeInstruction> {
        override fun createFromParcel(parcel: Parcel): NetworkRecipeInstruction {
            return NetworkRecipeInstruction(parcel)
        }

        override fun newArray(size: Int): Array<NetworkRecipeInstruction?> {
            return arrayOfNulls(size)
        }
    }
}
