/*
 * Merges a recipe response with a recipe-details response by returning the recipe response and
 * ignoring the details, and on each call clears the view model's _foodImage as a side effect.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse

internal class EditCustomFoodFunction(
    private val viewModel: CustomizeFoodViewModel
) : Function2<NetworkRecipeResponse, NetworkRecipeDetailsResponse, NetworkRecipeResponse> {
    override fun invoke(
        recipeResponse: NetworkRecipeResponse,
        response: NetworkRecipeDetailsResponse
    ): NetworkRecipeResponse {
        viewModel._foodImage = null
        return recipeResponse
    }
}
