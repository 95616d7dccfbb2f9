/*
 * Request body holding a target date, meal plan and macro tracker item IDs, and two type strings,
 * which Gson sends under snake_case keys.
 */
package com.velrodor.base.datasource.model.mealplan

import com.google.gson.annotations.SerializedName

data class NetworkCopyMoveMeals(
    val date: String,
    @SerializedName("meal_plan_item_ids") val mealPlanItemsIds: List<Long>,
    @SerializedName("macro_tracker_item_ids") val macroTrackerItemsIds: List<Long>,
    @SerializedName("meal_plan_type") val mealPlanType: String,
    @SerializedName("meal_type") val mealType: String
)
