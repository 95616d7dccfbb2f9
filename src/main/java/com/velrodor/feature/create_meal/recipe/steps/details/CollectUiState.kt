/*
 * Collects the view model's uiState and renders each state through one UiStateCollector until
 * collection ends.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

suspend fun collectUiState(fragment: CreateRecipeDetailsFragment) {
    fragment
        .viewModel
        .uiState
        .collect(UiStateCollector(fragment))
}
