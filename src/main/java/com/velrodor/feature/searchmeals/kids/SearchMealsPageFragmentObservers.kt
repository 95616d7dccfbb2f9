/*
 * Hooks the search page fragment to the parent's search query and the page's UI state, and posts
 * the current query as an action.
 */
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.searchmeals.kids.interaction.SearchMealsPageAction

internal suspend fun SearchMealsPageFragment.observeSearchQuery() {
    // start observing search query changes
    parentViewModel.searchQuery.collect(
        SearchQueryCollector(this)
    )
}

internal suspend fun SearchMealsPageFragment.observeUiChanges() {
    viewModel.uiState
        .collect(
            UiStateCollector(this)
        )
}

/**
 * Uses the query's present value and the lifecycle state at call time, without waiting for an
 * emission.
 */
internal fun SearchMealsPageFragment.postInitialSearchQuery() {
    postAction(
        action = SearchMealsPageAction.OnSearchQueryChanged(
            searchQuery = parentViewModel.searchQuery.value,
            lifecycleState = lifecycle.currentState
        )
    )
}
