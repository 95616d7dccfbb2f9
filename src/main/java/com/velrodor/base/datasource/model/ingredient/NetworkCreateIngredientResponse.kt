/*
 * Response envelope whose data field carries the created ingredient.
 */
package com.velrodor.base.datasource.model.ingredient

data class NetworkCreateIngredientResponse(
    val data: NetworkIngredientData
)
