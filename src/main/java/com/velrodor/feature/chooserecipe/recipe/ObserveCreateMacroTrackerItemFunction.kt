/*
 * Forwards each fetch state of the macro tracker create request to the view model. This lets the
 * handler be passed wherever a plain function is expected.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

internal class ObserveCreateMacroTrackerItemFunction(
    private val viewModel: ChooseRecipeRecipesViewModel
) : (FetchState<NetworkMacroTrackerResponse>) -> Unit {
    override fun invoke(state: FetchState<NetworkMacroTrackerResponse>) =
        viewModel.observeCreateMacroTrackerItemRequest(state)
}
