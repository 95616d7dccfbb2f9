/*
 * A callback object that forwards each image-removal fetch state, whose payload is only Unit, to
 * the view model's customize-meal image observer.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState

@Suppress("ClassName")
internal class CustomizeFoodViewModelRemoveCustomizedRecipeImage2_1(
        private val viewModel: CustomizeFoodViewModel
) : (FetchState<Unit>) -> Unit {

    override fun invoke(state: FetchState<Unit>) {
        viewModel.observeRemoveCustomizeMealImageRequest(state)
    }
}
