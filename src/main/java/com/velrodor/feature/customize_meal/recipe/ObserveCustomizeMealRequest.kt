/*
 * Forwards each fetch state of the customization request, which already carries only the unwrapped
 * recipe data, to the view model's observer.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData

internal class ObserveCustomizeMealRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkRecipeData>) -> Unit {
    override fun invoke(state: FetchState<NetworkRecipeData>) {
        viewModel.observeCustomizeMealRequest(state)
    }
}
