/*
 * Forwards each FetchState of a create-macro-tracker-item request to
 * RecipeDetailsViewModel.observeCreateMacroTrackerItemRequest, so the view model's handler can be
 * passed around as a function value.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

class ObserveCreateMacroTrackerItemRequestFunction(
    private val viewModel: RecipeDetailsViewModel
) : (FetchState<NetworkMacroTrackerResponse>) -> Unit {
    override fun invoke(
        fetchState: FetchState<NetworkMacroTrackerResponse>
    ) {
        viewModel.observeCreateMacroTrackerItemRequest(fetchState)
    }
}
