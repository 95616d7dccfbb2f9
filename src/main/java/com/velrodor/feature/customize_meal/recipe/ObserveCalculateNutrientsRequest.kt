/*
 * Forwards every fetch state of the nutrient simulation request to the customize-recipe view
 * model, so any handling of it lives in the view model rather than here.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse

internal class ObserveCalculateNutrientsRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkSimulatedIngredientsResponse>) -> Unit {
    override fun invoke(state: FetchState<NetworkSimulatedIngredientsResponse>) {
        viewModel.observeCalculateNutrientsRequest(state)
    }
}
