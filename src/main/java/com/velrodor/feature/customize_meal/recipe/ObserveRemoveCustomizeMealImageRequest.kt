/*
 * Forwards each fetch state of the image removal to the view model; because the payload is Unit,
 * only status is reported.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.datasource.fetchstate.FetchState

internal class ObserveRemoveCustomizeMealImageRequest(
    private val viewModel: CustomizeRecipeViewModel
) : (FetchState<Unit>) -> Unit {
    override fun invoke(state: FetchState<Unit>) {
        viewModel.observeRemoveCustomizeMealImageRequest(state)
    }
}
