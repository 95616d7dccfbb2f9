/*
 * Routes each FetchState of the nutrient simulation to the view model's
 * observeCalculateNutrientsRequest, holding no state and adding no logic of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.ingredient.NetworkSimulatedIngredientsResponse

internal class CalculateNutrientsObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<NetworkSimulatedIngredientsResponse>, Unit> {
    override fun invoke(fetchState: FetchState<NetworkSimulatedIngredientsResponse>) {
        viewModel.observeCalculateNutrientsRequest(fetchState)
    }
}
