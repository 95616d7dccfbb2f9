/*
 * Forwards each FetchState of a show-recipe request, carrying the recipe response, to
 * RecipeDetailsViewModel.observeShowRecipe as a function value.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

class ObserveShowRecipeFunction(
    private val viewModel: RecipeDetailsViewModel
) : (FetchState<NetworkRecipeResponse>) -> Unit {
    override fun invoke(fetchState: FetchState<NetworkRecipeResponse>) {
        viewModel.observeShowRecipe(fetchState)
    }
}
