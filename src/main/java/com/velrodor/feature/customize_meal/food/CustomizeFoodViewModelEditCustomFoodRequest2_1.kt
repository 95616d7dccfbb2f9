/*
 * A callback object that passes each edit-custom-food fetch state to the view model's observer and
 * keeps no state beyond that view model reference.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse

@Suppress("ClassName")
internal class CustomizeFoodViewModelEditCustomFoodRequest2_1(
    private val viewModel: CustomizeFoodViewModel
) : (FetchState<NetworkRecipeResponse>) -> Unit {

    override fun invoke(state: FetchState<NetworkRecipeResponse>) {
        viewModel.observeEditCustomFoodRequest(state)
    }
}
