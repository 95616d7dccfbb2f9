/*
 * A callback object that forwards each show-recipe fetch state to the view model's observer and
 * holds nothing but that view model reference.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

@Suppress("ClassName")
internal class CustomizeFoodViewModelShowRecipeRequest2_1(
        private val viewModel: CustomizeFoodViewModel
) : (FetchState<NetworkRecipeResponse>) -> Unit {

    override fun invoke(state: FetchState<NetworkRecipeResponse>) {
        viewModel.observeShowRecipe(state)
    }
}
