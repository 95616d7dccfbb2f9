/*
 * Forwards each fetch state of the custom recipe edit to the view model's observer; the state
 * holds the full recipe response, not unwrapped data.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

internal class ObserveEditCustomRecipeRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<NetworkRecipeResponse>) -> Unit {
    override fun invoke(state: FetchState<NetworkRecipeResponse>) {
        viewModel.observeEditCustomRecipeRequest(state)
    }
}
