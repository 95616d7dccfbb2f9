/*
 * A callback object that passes each meal-plan replace fetch state to the view model's observer
 * and keeps no state beyond that reference.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.fetchstate.FetchState
import com.velrodor.base.datasource.model.mealplan.NetworkMealPlan

@Suppress("ClassName")
internal class CustomizeFoodViewModelReplaceMealPlanMealRequest2_1(
        private val viewModel: CustomizeFoodViewModel
) : (FetchState<NetworkMealPlan>) -> Unit {

    override fun invoke(state: FetchState<NetworkMealPlan>) {
        viewModel.observeReplaceMealPlanMealRequest(state)
    }
}
