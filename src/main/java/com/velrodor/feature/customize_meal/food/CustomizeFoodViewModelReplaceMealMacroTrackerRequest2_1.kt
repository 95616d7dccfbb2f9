/*
 * A callback object that forwards each macro-tracker replace fetch state to the view model's
 * replace observer and holds only that view model reference.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.macrotracker.NetworkMacroTrackerResponse

@Suppress("ClassName")
internal class CustomizeFoodViewModelReplaceMealMacroTrackerRequest2_1(
        private val viewModel: CustomizeFoodViewModel
) : (FetchState<NetworkMacroTrackerResponse>) -> Unit {

    override fun invoke(state: FetchState<NetworkMacroTrackerResponse>) {
        viewModel.observeReplaceMacroTrackerRequest(state)
    }
}
