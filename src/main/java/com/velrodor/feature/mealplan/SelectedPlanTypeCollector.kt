/*
 * Collects selected plan types and reacts only to changes, comparing each value against
 * lastPlanType, which the fragment holds.
 */
package com.velrodor.feature.mealplan

import com.velrodor.feature.mealplan.interaction.MealPlanAction
import com.velrodor.feature.mealplan.model.PlanType
import kotlinx.coroutines.flow.FlowCollector

class SelectedPlanTypeCollector(private val fragment: MealPlanFragment): FlowCollector<PlanType> {

    /**
     * For the emissions A, A, B with lastPlanType null, the switch is rebound and a refresh is
     * posted twice: once for A and once for B.
     */
    override suspend fun emit(value: PlanType) {
        if (fragment.lastPlanType == value) {
            return
        }

        fragment.setupIconSwitch(fragment.binding.mealPlanTypeIconSwitch, MealPlanTypeSwitchListener(fragment))
        fragment.postAction(MealPlanAction.RefreshCurrentMealPlan)
        fragment.lastPlanType = value
    }

}
