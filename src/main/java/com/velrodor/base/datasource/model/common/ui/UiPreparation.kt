/*
 * Holds an id and optional preparation text for breakfast, dinner, lunch and snack, as a
 * Parcelable for passing between Android components.
 */
package com.velrodor.base.datasource.model.common.ui

import android.os.Parcel
import android.os.Parcelable

data class UiPreparation(
    val id: Int,
    val breakfastDescription: String?,
    val dinnerDescription: String?,
    val lunchDescription: String?,
    val snackDescription: String?,
) : Parcelable {
    /**
     * Reads the id and then the four strings in the order writeToParcel writes them; readString
     * returns null for descriptions that were written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(breakfastDescription)
        parcel.writeString(dinnerDescription)
        parcel.writeString(lunchDescription)
        parcel.writeString(snackDescription)
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiPreparation> {
        override fun createFromParcel(parcel: Parcel): UiPreparation = UiPreparation(parcel)

        override fun newArray(size: Int): Array<UiPreparation?> = arrayOfNulls(size)
    }
}
