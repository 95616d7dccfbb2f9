/*
 * Forwards each FetchState from the force-destroy call to the view model's
 * observeDestroyMealForce. It keeps no state of its own and holds only the view model reference.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

class ObserveDestroyMealForce(private val viewModel: MealDetailsViewModel) :
    (FetchState<NetworkMealPlan>) -> Unit {

    override fun invoke(state: FetchState<NetworkMealPlan>) {
        viewModel.observeDestroyMealForce(state)
    }
}
