/*
 * Routes each fetch state of the recipe image upload to the customize-recipe view model's matching
 * handler, so the observer stays a plain function value.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse

internal class ObserveAddCustomizeMealImageRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkRecipeDetailsResponse>) -> Unit {
    override fun invoke(state: FetchState<NetworkRecipeDetailsResponse>) {
        viewModel.observeAddCustomizeMealImageRequest(state)
    }
}
