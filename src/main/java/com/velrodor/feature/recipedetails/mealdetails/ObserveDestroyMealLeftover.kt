/*
 * Forwards each FetchState from the leftover-destroy call to the view model's
 * observeDestroyMealLeftover. It adds no filtering, so every state emitted reaches the view model.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

class ObserveDestroyMealLeftover(private val viewModel: MealDetailsViewModel) :
    (FetchState<NetworkMealPlan>) -> Unit {

    override fun invoke(state: FetchState<NetworkMealPlan>) {
        viewModel.observeDestroyMealLeftover(state)
    }
}
