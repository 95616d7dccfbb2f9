/*
 * Gson payload with four nullable fields under snake_case JSON names: a date, meal ids, meal plan
 * type and meal time.
 */
package com.velrodor.base.datasource.model.macrotracker

import com.google.gson.annotations.SerializedName

data class NetworkMacroTrackerMoveItems(
    @SerializedName("date")
    val date: String?,
    @SerializedName("meal_ids")
    val mealIds: List<Long>?,
    @SerializedName("meal_plan_type")
    val mealPlanType: String?,
    @SerializedName("meal_time")
    val mealTime: String?,
)
