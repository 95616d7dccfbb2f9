/*
 * Forwards each FetchState from the destroy-meal call to the view model's observeDestroyMeal. All
 * state handling, such as loading, success or error, happens in the view model.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

class ObserveDestroyMeal(private val viewModel: MealDetailsViewModel) :
    (FetchState<NetworkMealPlan>) -> Unit {

    override fun invoke(state: FetchState<NetworkMealPlan>) {
        viewModel.observeDestroyMeal(state)
    }
}
