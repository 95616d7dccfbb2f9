/*
 * Holds an instruction entry with optional content and heading, and makes it Parcelable by writing
 * both strings and reading them back in the same order.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable

data class NetworkInstruction(
    val content: String?,
    val heading: String?
) : Parcelable {
    /**
     * content is written first and heading second, and createFromParcel reads them in exactly that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(content)
            writeString(heading)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NetworkInstruction> {
        override fun createFromParcel(parcel: Parcel): NetworkInstruction =
            with(parcel) {
                NetworkInstruction(
                    content = readString(),
                    heading = readString()
                )
            }

        override fun newArray(size: Int): Array<NetworkInstruction?> =
            arrayOfNulls(size)
    }
}
