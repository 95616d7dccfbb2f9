/*
 * Hands each fetch state of the macro tracker item creation to the view model's own observer
 * method, with nothing filtered or transformed on the way.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

internal class ObserveCreateMacroTrackerItemRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkMacroTrackerResponse>) -> Unit {
    override fun invoke(state: FetchState<NetworkMacroTrackerResponse>) {
        viewModel.observeCreateMacroTrackerItemRequest(state)
    }
}
