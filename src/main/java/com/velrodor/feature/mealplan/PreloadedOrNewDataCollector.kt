/*
 * Reacts to meal plan preload states: each terminal state (empty, error or success) supplies meal
 * plan data to the view model, marks the preloaded plan as read and cancels the given scope, while
 * loading only shows the progress bar.
 */
package com.velrodor.feature.mealplan

import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan
import com.velrodor.base.util.preload.PreloadState
import com.velrodor.feature.mealplan.interaction.MealPlanCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that handles preload states of the meal plan: uses preloaded data
 * or requests new data when nothing was preloaded
 * */
private class PreloadedOrNewDataCollector(
    private val viewModel: MealPlanViewModel,
    private val scope: CoroutineScope
) : FlowCollector<PreloadState<NetworkMealPlan>> {

    override suspend fun emit(value: PreloadState<NetworkMealPlan>) {
        when (value) {
            // No preloaded plan exists, so a fresh request is made instead.
            PreloadState.Empty -> {
                viewModel.refreshMealPlanData()
                viewModel.preloadHelper.mealPlanHasBeenRead()
                scope.cancel()
            }
            is PreloadState.Error -> {
                // A failed preload falls back to a fresh request, the same as an empty one.
                viewModel.refreshMealPlanData()
                viewModel.preloadHelper.mealPlanHasBeenRead()
                scope.cancel()
            }
            PreloadState.Loading -> {
                viewModel.postDisposableCommands(MealPlanCommand.ChangeProgressBarVisible(true))
            }
            is PreloadState.Success -> {
                // Preloaded data goes straight to the success handler instead of a refresh.
                viewModel.onMealPlanRequestSuccess(value.data)
                viewModel.preloadHelper.mealPlanHasBeenRead()
                scope.cancel()
            }
        }
    }
}
