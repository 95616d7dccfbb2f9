/*
 * Forwards each FetchState of a create-meal request, carrying MealPlanUpdates, to
 * RecipeDetailsViewModel.observeCreateMealRequest as a plain function value.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.feature.mealplan.model.MealPlanUpdates

class ObserveCreateMealRequestFunction(
    private val viewModel: RecipeDetailsViewModel
) : (FetchState<MealPlanUpdates>) -> Unit {
    override fun invoke(fetchState: FetchState<MealPlanUpdates>) {
        viewModel.observeCreateMealRequest(fetchState)
    }
}
