/*
 * Request body pairing the ingredients to simulate with a servings count.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkSimulateIngredients(
    val ingredients: List<NetworkIngredientToSimulate>,
    val servings: Int,
)
