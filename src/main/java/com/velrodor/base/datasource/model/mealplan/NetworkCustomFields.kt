/*
 * Holds two optional instruction strings that Gson reads from JSON and that can be passed between
 * Android components as a Parcelable.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NetworkCustomFields(
    @SerializedName("freezing_instruction") val freezingInstruction: String?,
    @SerializedName("storage_instruction") val storageInstruction: String?
) : Parcelable {
    /**
     * Fields are written in a fixed order, and createFromParcel must read them in that same order
     * because a Parcel stores no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(freezingInstruction)
            writeString(storageInstruction)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NetworkCustomFields> {
        /**
         * A null string written by writeString comes back as null, which both nullable fields
         * accept.
         */
        override fun createFromParcel(parcel: Parcel): NetworkCustomFields =
            with(parcel) {
                NetworkCustomFields(
                    freezingInstruction = readString(),
                    storageInstruction = readString()
                )
            }

        override fun newArray(size: Int): Array<NetworkCustomFields?> =
            arrayOfNulls(size)
    }
}
