/*
 * Wraps NetworkIngredient items, a different type from NetworkIngredientData, under the key data.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkIngredientsResponse(
    val data: List<NetworkIngredient>
)
