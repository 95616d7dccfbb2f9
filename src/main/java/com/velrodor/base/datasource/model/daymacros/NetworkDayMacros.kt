/*
 * Gson maps a day-macros response into its per-day data and a top-level meal_plan_type string.
 */
package com.velrodor.base.datasource.model.daymacros

import com.google.gson.annotations.SerializedName

data class NetworkDayMacros(
    @SerializedName("data")
    val data: NetworkDayMacrosData,
    @SerializedName("meal_plan_type")
    val mealPlanType: String
)
