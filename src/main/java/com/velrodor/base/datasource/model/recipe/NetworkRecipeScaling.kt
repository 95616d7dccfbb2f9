/*
 * Describes how a recipe's amounts can be rescaled: the base amount and unit, the units offered
 * and the allowed fractions, which Gson reads from snake_case keys.
 */
package com.velrodor.base.datasource.model.recipe

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkRecipeScaling(
    val scalable: Boolean?,
    @SerializedName(AVAILABLE_UNITS) val availableUnits: List<String>?,
    @SerializedName(BASE_UNIT) val baseUnit: String?,
    @SerializedName(BASE_AMOUNT) val baseAmount: Float?,
    @SerializedName(AVAILABLE_FRACTIONS) val availableFractions: List<NetworkFraction>,
) : Parcelable {
    companion object {
        private const val AVAILABLE_UNITS = "available_units"
        private const val BASE_UNIT = "base_unit"
        private const val BASE_AMOUNT = "base_amount"
        private const val AVAILABLE_FRACTIONS = "available_fractions"
    }
}
