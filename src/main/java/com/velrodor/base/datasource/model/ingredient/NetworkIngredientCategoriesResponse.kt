/*
 * Response envelope wrapping the list of ingredient categories under data.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkIngredientCategoriesResponse(
    val data: List<NetworkIngredientCategory>
)
