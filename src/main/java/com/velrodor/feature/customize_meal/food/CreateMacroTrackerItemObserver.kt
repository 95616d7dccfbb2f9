/*
 * Routes each FetchState of macro-tracker item creation to the view model's
 * observeCreateMacroTrackerItemRequest, holding no state and adding no logic of its own.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

internal class CreateMacroTrackerItemObserver(
    private val viewModel: CustomizeFoodViewModel
) : Function1<FetchState<NetworkMacroTrackerResponse>, Unit> {
    override fun invoke(fetchState: FetchState<NetworkMacroTrackerResponse>) {
        viewModel.observeCreateMacroTrackerItemRequest(fetchState)
    }
}
