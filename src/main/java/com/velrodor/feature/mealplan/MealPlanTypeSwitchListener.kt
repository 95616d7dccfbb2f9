/*
 * Listener for the meal plan type icon switch: on each toggle it stops the meal plan list from
 * scrolling, then reports a type change.
 */
package com.velrodor.feature.mealplan

import com.polyak.iconswitch.IconSwitch
import com.velrodor.feature.mealplan.interaction.MealPlanAction

class MealPlanTypeSwitchListener(private val fragment: MealPlanFragment) : ((IconSwitch.Checked) -> Unit) {

    override fun invoke(checked: IconSwitch.Checked) {
        fragment.mealPlanRecyclerViewStopScroll()
        // The checked argument is unused; the plan sent comes from fragment.selectedMealPlan.
        fragment.postAction(MealPlanAction.OnMealPlanTypeChanged(fragment.selectedMealPlan))
    }

}
