/*
 * Wraps a list of short ingredient categories under the key data.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkIngredientShortCategoriesResponse(
    val data: List<NetworkIngredientShortCategory>,
)
