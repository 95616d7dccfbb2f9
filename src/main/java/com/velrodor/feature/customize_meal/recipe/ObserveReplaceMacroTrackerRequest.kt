/*
 * Forwards each fetch state of the macro tracker meal replacement to the view model, whose handler
 * is separate from the one for item creation.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

internal class ObserveReplaceMacroTrackerRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkMacroTrackerResponse>) -> Unit {
    override fun invoke(state: FetchState<NetworkMacroTrackerResponse>) {
        viewModel.observeReplaceMacroTrackerRequest(state)
    }
}
