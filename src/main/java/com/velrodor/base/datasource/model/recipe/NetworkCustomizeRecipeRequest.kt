/*
 * Describes a recipe payload for Gson, where the SerializedName annotations map the time,
 * serving-size and meal-preparation properties to snake_case JSON keys and every other property
 * keeps its Kotlin name as its key.
 */
package com.velrodor.base.datasource.model.recipe

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestIngredientHeading
import com.velrodor.base.datasource.model.createrecipe.CreateRecipeRequestInstructionHeading
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkCustomizeRecipeRequest(
    val title: String,
    val summary: String,
    @SerializedName("prep_time")
    val prepTime: Int?,
    @SerializedName("cook_time")
    val cookTime: Int?,
    @SerializedName("total_time")
    val totalTime: Int?,
    @SerializedName("serving_size")
    val servingSize: String?,
    val servings: Int,
    val nutri: Nutri,
    val instructions: List<CreateRecipeRequestInstructionHeading>,
    val ingredients: List<CreateRecipeRequestIngredientHeading>,
    @SerializedName("meal_preparation")
    val mealPreparation: NetworkCustomizeMealPreparation?,
)
