/*
 * Forwards each FetchState of the meal-replacement call to the view model's
 * observeReplaceMealPlanMealRequest. It acts as the observer half that pairs with
 * ReplaceMealPlanMealRequest.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

class ObserveReplaceMealPlanMealRequest(private val viewModel: MealDetailsViewModel) :
    (FetchState<NetworkMealPlan>) -> Unit {

    override fun invoke(state: FetchState<NetworkMealPlan>) {
        viewModel.observeReplaceMealPlanMealRequest(state)
    }
}
