/*
 * Gson request body that swaps one meal id for another on a day and meal plan type. The variant id
 * is optional and may be null.
 */
package com.velrodor.base.datasource.model.macrotracker

import com.google.gson.annotations.SerializedName

data class NetworkMacroTrackerReplaceMealRequest(
    val day: String,

    @SerializedName("meal_plan_type")
    val mealPlanType: String,

    @SerializedName("old_meal_id")
    val oldMealId: Long,

    @SerializedName("new_meal_id")
    val newMealId: Long,

    @SerializedName("meal_variant_id")
    val variantId: Long?
)
