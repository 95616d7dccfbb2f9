/*
 * One headed section of a recipe's ingredient list, nested inside CreateRecipeRequest.ingredients.
 */
package com.velrodor.base.datasource.model.createrecipe

import com.velrodor.base.datasource.model.common.network.NetworkIngredientRequest

data class CreateRecipeRequestIngredientHeading(
    val heading: String="",
    val ingredients:List<NetworkIngredientRequest>
)
