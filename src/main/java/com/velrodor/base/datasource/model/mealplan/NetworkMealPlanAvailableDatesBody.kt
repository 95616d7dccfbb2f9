/*
 * Request body with an action string and the meal plan item IDs, which Gson sends under
 * meal_plan_item_ids.
 */
package com.velrodor.base.datasource.model.mealplan

import com.google.gson.annotations.SerializedName

data class NetworkMealPlanAvailableDatesBody(
    val action: String,
    @SerializedName("meal_plan_item_ids") val mealPlanItemsIds: List<Long>
)
