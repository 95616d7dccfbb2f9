/*
 * Gson model of a nutrient calculation with whole-recipe totals, per-serving totals and
 * per-ingredient results; the JSON keys come from the annotations, so property names can differ
 * from them.
 */
package com.velrodor.base.datasource.model.calculate_nutrients

import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.ingredient.Nutri

data class NetworkCalculateNutrientData(
    @SerializedName("entire_meal_nutritions")
    val entireRecipeNutrients: Nutri,
    @SerializedName("per_servings_nutritions")
    val perServingsNutrients: Nutri,
    @SerializedName("ingredients_nutritions")
    val ingredients: List<NetworkCalculateNutrientsIngredient>
)
