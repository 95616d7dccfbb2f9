/*
 * Renders each cookbook UI state on the fragment: paging data to the adapter, progress and error
 * views, and a refresh-done signal to the parent once loading ends.
 */
package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.feature.chooserecipe.cookbook.model.ChooseRecipeCookbookRecipesUiState

import kotlinx.coroutines.flow.FlowCollector

internal class ChooseRecipeCookbookRecipesUiStateCollector(
    private val fragment: ChooseRecipeCookbookRecipesFragment,
) : FlowCollector<ChooseRecipeCookbookRecipesUiState> {
    override suspend fun emit(value: ChooseRecipeCookbookRecipesUiState) {
        // A null items leaves the adapter's current paging data in place.
        value.items?.let { pagingData ->
            fragment.delegatesPagedAdapter.submitData(fragment.lifecycle, pagingData)
        }

        fragment.setupProgressView(fragment.binding.progressView, value.progressViewIsVisible)

        fragment.setupErrorView(
            errorView = fragment.binding.errorView,
            errorMessage = value.errorMessage,
            onClick = {
                fragment.navigateToSupportFragment(it)
            }
        )

        // Fires on every state with progress hidden, not only after a refresh.
        if (!value.progressViewIsVisible) {
            fragment.parentViewModel.onCookbookRefreshDone()
        }
    }
}
