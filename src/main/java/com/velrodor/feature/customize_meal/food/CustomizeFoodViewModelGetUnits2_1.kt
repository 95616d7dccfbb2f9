/*
 * A callback object that hands each ingredient-unit fetch state to the view model's observer and
 * holds nothing but that view model reference.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.unit.network.NetworkUnitResponse

@Suppress("ClassName")
internal class CustomizeFoodViewModelGetUnits2_1(
        private val viewModel: CustomizeFoodViewModel
) : (FetchState<NetworkUnitResponse>) -> Unit {

    override fun invoke(state: FetchState<NetworkUnitResponse>) {
        viewModel.observeIngredientUnits(state)
    }
}
