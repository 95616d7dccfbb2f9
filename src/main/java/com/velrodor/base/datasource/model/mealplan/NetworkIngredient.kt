/*
 * Holds one ingredient entry from JSON and makes it Parcelable by writing its six strings in
 * declaration order and reading them back in that same order.
 */
package com.velrodor.base.datasource.model.mealplan

import android.os.Parcel
import android.os.Parcelable

data class NetworkIngredient(
    val amount: String?,
    val heading: String?,
    val link: String?,
    val name: String,
    val notes: String?,
    val unit: String?
) : Parcelable {
    /**
     * This order must match createFromParcel, because all six values are strings and swapping two
     * writes would put values in the wrong fields without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(amount)
            writeString(heading)
            writeString(link)
            writeString(name)
            writeString(notes)
            writeString(unit)
        }
    }

    override fun describeContents(): Int  = 0

    companion object CREATOR : Parcelable.Creator<NetworkIngredient> {
        /**
         * name is forced non-null with !!, so a parcel whose fourth string is null throws a
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): NetworkIngredient =
            with(parcel) {
                NetworkIngredient(
                    amount = readString(),
                    heading = readString(),
                    link = readString(),
                    name = readString()!!,
                    notes = readString(),
                    unit = readString()
                )
            }

        override fun newArray(size: Int): Array<NetworkIngredient?> =
            arrayOfNulls(size)
    }
}
