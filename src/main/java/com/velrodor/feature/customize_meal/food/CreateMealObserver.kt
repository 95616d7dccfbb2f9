/*
 * Routes each FetchState of meal creation to the view model's observeCreateMealRequest, adding no
 * logic or state of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

internal class CreateMealObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<NetworkMealPlan>, Unit> {
    override fun invoke(fetchState: FetchState<NetworkMealPlan>) {
        viewModel.observeCreateMealRequest(fetchState)
    }
}
