/*
 * Adapts the view model's pre-fill meal handler into a function value. Each state of a meal plan
 * update paired with a macro tracker response is delivered to the view model.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse
import com.velrodor.feature.mealplan.model.MealPlanUpdates

/**
 * Passes pre-fill meal fetch states to [ChooseRecipeRecipesViewModel.observePreFillMeal].
 */
internal class ChooseRecipeRecipesViewModelPreFillMealObserver(
    private val viewModel: ChooseRecipeRecipesViewModel,
) : (FetchState<Pair<MealPlanUpdates, NetworkMacroTrackerResponse>>) -> Unit {
    /**
     * Passes the state through unchanged.
     */
    override fun invoke(p1: FetchState<Pair<MealPlanUpdates, NetworkMacroTrackerResponse>>) {
        viewModel.observePreFillMeal(p1)
    }

}
