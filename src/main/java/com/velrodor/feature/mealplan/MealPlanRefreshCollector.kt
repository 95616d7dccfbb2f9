package com.velrodor.feature.mealplan

import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that refreshes the meal plan request on every emitted recipe
 * */
private class MealPlanRefreshCollector(
    private val viewModel: MealPlanViewModel
) : FlowCollector<UiShortRecipe> {

    override suspend fun emit(value: UiShortRecipe) {
        // The recipe value is ignored; any emission, including repeats, refreshes the whole meal
        // plan.
        viewModel.mealPlanRequest.refresh()
    }
}
