/*
 * Request body for replacing one meal in a plan with another on a date; Gson writes the snake_case
 * keys, and the variant id may be null.
 */
package com.velrodor.base.datasource.model.mealplan

import com.google.gson.annotations.SerializedName

data class NetworkMealPlanReplaceMealRequest(

    @SerializedName("selected_date")
    val selectedDate: String,

    @SerializedName("plan_type")
    val planType: String,

    @SerializedName("old_meal_id")
    val oldMealId: Long,

    @SerializedName("new_meal_id")
    val newMealId: Long,

    @SerializedName("meal_variant_id")
    val variantId: Long?
)
