/*
 * Routes each FetchState of the recipe-image upload to the view model's
 * observeAddCustomizeMealImageRequest, holding no state and adding no logic of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsResponse

internal class AddCustomizedRecipeImageObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<NetworkRecipeDetailsResponse>, Unit> {
    override fun invoke(fetchState: FetchState<NetworkRecipeDetailsResponse>) {
        viewModel.observeAddCustomizeMealImageRequest(fetchState)
    }
}
