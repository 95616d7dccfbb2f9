/*
 * Gson body that adds an existing meal group, by id, to one meal type on a day within a meal plan
 * type.
 */
package com.velrodor.base.datasource.model.meal_groups

import com.google.gson.annotations.SerializedName

data class AddMealGroupRequest(
    val day: String,
    @SerializedName("meal_group_id")
    val mealGroupId: Long,
    @SerializedName("meal_type")
    val mealType: String,
    @SerializedName("meal_plan_type")
    val mealPlanType: String
)
