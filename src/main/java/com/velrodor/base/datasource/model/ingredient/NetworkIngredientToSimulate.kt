/*
 * Ingredient entry in a simulation request; amount is a string, and meal_id and is_optional map to
 * camelCase.
 */
package com.velrodor.base.datasource.model.ingredient

import com.google.gson.annotations.SerializedName

data class NetworkIngredientToSimulate(
    @SerializedName("meal_id")
    val mealId: Long,
    val amount: String,
    val unit: String,
    @SerializedName("is_optional")
    val isOptional: Boolean,
)
