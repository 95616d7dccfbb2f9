/*
 * Holds one recipe's details under a single data field.
 */
package com.velrodor.base.datasource.model.recipedetails.network

data class NetworkRecipeDetailsResponse(
    val data: NetworkRecipeDetails
)
