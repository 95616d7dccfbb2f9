/*
 * Holds nutrition figures as floats. Gson maps JSON keys onto its properties, and it can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle
 * all seven fields in the same fixed order. The companion can also build an all-zero value or one
 * copied from a UiNutrition.
 */
package com.velrodor.base.datasource.model.ingredient

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.common.ui.UiNutrition

data class Nutri(
    val calories: Float,
    val fat: Float,
    val fiber: Float,
    @SerializedName("net_carbs")
    val netCarbs: Float,
    val protein: Float,
    val sugar: Float,
    @SerializedName("total_carbs")
    val totalCarbs: Float,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. Parcel values are read back
     * by position, not by name, so swapping two writes would swap those fields without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(calories)
        parcel.writeFloat(fat)
        parcel.writeFloat(fiber)
        parcel.writeFloat(netCarbs)
        parcel.writeFloat(protein)
        parcel.writeFloat(sugar)
        parcel.writeFloat(totalCarbs)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Nutri> {
            override fun createFromParcel(parcel: Parcel): Nutri {
                return Nutri(
                    calories = parcel.readFloat(),
                    fat = parcel.readFloat(),
                    fiber = parcel.readFloat(),
                    netCarbs = parcel.readFloat(),
                    protein = parcel.readFloat(),
                    sugar = parcel.readFloat(),
                    totalCarbs = parcel.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<Nutri?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every figure starts at zero, so this value works where a Nutri is required but no data
         * exists.
         */
        fun empty(): Nutri = Nutri(
            calories = 0F,
            fat = 0F,
            fiber = 0F,
            netCarbs = 0F,
            protein = 0F,
            sugar = 0F,
            totalCarbs = 0F
        )

        /**
         * Copies each field one to one, with no rounding.
         */
        fun fromUiNutrition(ui: UiNutrition): Nutri = Nutri(
            calories = ui.calories.toFloat(),
            fat = ui.fat,
            fiber = ui.fiber,
            netCarbs = ui.netCarbs,
            protein = ui.protein,
            sugar = ui.sugar,
            totalCarbs = ui.totalCarbs,
        )
    }
}
