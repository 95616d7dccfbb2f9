/*
 * Passes each fetch state of a meal plan update to the view model's observeUpdateMealPlan handler,
 * wrapped as a function object.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.feature.mealplan.model.MealPlanUpdates

internal class ObserveUpdateMealPlanFunction(
    private val viewModel: ChooseRecipeRecipesViewModel
) : (FetchState<MealPlanUpdates>) -> Unit {
    override fun invoke(state: FetchState<MealPlanUpdates>) = viewModel.observeUpdateMealPlan(state)
}
