/*
 * Forwards each FetchState of a simulated recipe-scaling request, carrying the rescaled recipe
 * response, to RecipeDetailsViewModel.observeSimulateRecipeScaling as a function value.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

class ObserveSimulateRecipeScalingFunction(
    private val viewModel: RecipeDetailsViewModel
) : (FetchState<NetworkRecipeResponse>) -> Unit {
    override fun invoke(
        fetchState: FetchState<NetworkRecipeResponse>
    ) {
        viewModel.observeSimulateRecipeScaling(fetchState)
    }

}
