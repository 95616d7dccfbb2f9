/*
 * Passes each fetch state of the meal creation request straight to the view model's observer,
 * without filtering or transforming it.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

internal class ObserveCreateMealRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkMealPlan>) -> Unit {
    override fun invoke(state: FetchState<NetworkMealPlan>) {
        viewModel.observeCreateMealRequest(state)
    }
}
