/*
 * Feeds view model UI states to the UI state collector until cancelled.
 */
package com.velrodor.feature.chooserecipe.cookbook

internal suspend fun ChooseRecipeCookbookRecipesFragment.observeUiState(): Nothing = viewModel.uiState.collect(
    ChooseRecipeCookbookRecipesUiStateCollector(this)
)
