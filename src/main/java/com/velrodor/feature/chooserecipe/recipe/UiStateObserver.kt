/*
 * Applies every UI state the view model emits to the fragment's views.
 */
package com.velrodor.feature.chooserecipe.recipe

internal suspend fun observeUiState(fragment: ChooseRecipeRecipesFragment) {
    fragment.viewModel.uiState.collect(UiStateCollector(fragment))
}
