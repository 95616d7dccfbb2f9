/*
 * Models one planned meal for a date, read by Gson using the snake_case keys in SerializedName,
 * with full recipe details nested inside.
 */
package com.velrodor.base.datasource.model.mealweek

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetails

/**
 * The mealPlanId, leftover and status fields are typed Any?, so callers must check their runtime
 * type before using them.
 */
data class NetworkMealWeek(
    val id: Long,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("user_type")
    val userType: String?,
    @SerializedName("meal_plan_id")
    val mealPlanId: Any?,
    @SerializedName("meal_type")
    val mealType: String,
    @SerializedName("meal_date")
    val mealDate: String,
    val leftover: Any?,
    val status: Any?,
    val recipe: NetworkRecipeDetails,
)
