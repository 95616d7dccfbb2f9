/*
 * Turns each emitted search query into an OnSearchQueryChanged action posted to the fragment,
 * tagged with the lifecycle state at the moment of emission.
 */
package com.velrodor.feature.searchmeals.kids

import com.velrodor.feature.searchmeals.kids.interaction.SearchMealsPageAction

import kotlinx.coroutines.flow.FlowCollector

class SearchQueryCollector(
    private val fragment: SearchMealsPageFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.postAction(
            SearchMealsPageAction.OnSearchQueryChanged(
                value, fragment.lifecycle.currentState
            )
        )
    }
}
