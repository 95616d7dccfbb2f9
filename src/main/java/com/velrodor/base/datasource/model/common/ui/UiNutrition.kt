/*
 * Holds a food's calorie count and six nutrient amounts as a Parcelable value, so it can be passed
 * in a Bundle or Intent. The Parcel constructor and writeToParcel must use the same field order,
 * because the parcel stores values by position and not by name.
 */
package com.velrodor.base.datasource.model.common.ui

import android.os.Parcel
import android.os.Parcelable

data class UiNutrition(
    val calories: Int,
    val netCarbs: Float,
    val protein: Float,
    val fat: Float,
    val sugar: Float,
    val fiber: Float,
    val totalCarbs: Float,
) : Parcelable {
    /**
     * Reads one Int and then six Floats in declaration order. Swapping any two reads, here or in
     * writeToParcel, silently swaps the nutrient values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(calories)
        parcel.writeFloat(netCarbs)
        parcel.writeFloat(protein)
        parcel.writeFloat(fat)
        parcel.writeFloat(sugar)
        parcel.writeFloat(fiber)
        parcel.writeFloat(totalCarbs)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiNutrition> {
        override fun createFromParcel(parcel: Parcel): UiNutrition= UiNutrition(parcel)

        override fun newArray(size: Int): Array<UiNutrition?> = arrayOfNulls(size)
    }
}
