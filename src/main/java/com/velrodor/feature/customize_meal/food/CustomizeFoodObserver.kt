/*
 * Routes each FetchState of the food customization request to the view model's
 * observeCustomizeFoodRequest, with no logic or state of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData

internal class CustomizeFoodObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<NetworkRecipeData>, Unit> {
    override fun invoke(fetchState: FetchState<NetworkRecipeData>) {
        viewModel.observeCustomizeFoodRequest(fetchState)
    }
}
