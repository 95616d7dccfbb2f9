/*
 * Applies each emitted page UI state to the fragment in a fixed order: paged items, progress view,
 * error view, then water banner.
 */
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageUiState

import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val fragment: SearchMealsPageFragment
) : FlowCollector<SearchMealsPageUiState> {
    override suspend fun emit(value: SearchMealsPageUiState) {
        // update data
        value.items?.let {
            // Runs only for non-null items; a null list leaves the adapter's earlier data, while
            // the views below still update from this state.
            fragment.delegatesPagedAdapter.submitData(
                fragment.lifecycle,
                it
            )
        }

        // update progress view visibility
        fragment.setupProgressView(
            progressView = fragment.binding.progressView,
            isVisible = value.progressViewIsVisible
        )

        // setup error
        fragment.showErrorView(value)
        // show water banner
        fragment.showWaterBanner(value.showWaterBanner)
    }
}
