/*
 * Wraps a list of NetworkIngredientData under the JSON key data.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkIngredientDataList(
    val data: List<NetworkIngredientData>,
)
