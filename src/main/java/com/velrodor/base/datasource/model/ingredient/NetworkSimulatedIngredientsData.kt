/*
 * Holds nutrition for the whole meal, per ingredient as NetworkIngredientData, and per serving;
 * each is read from a snake_case JSON key.
 */
package com.velrodor.base.datasource.model.ingredient

import com.google.gson.annotations.SerializedName

data class NetworkSimulatedIngredientsData(
    @SerializedName("entire_meal_nutri")
    val entireMealNutri: Nutri,
    @SerializedName("ingredients_nutri")
    val ingredientsNutri: List<NetworkIngredientData>,
    @SerializedName("per_serving_nutri")
    val perServingNutri: Nutri,
)
