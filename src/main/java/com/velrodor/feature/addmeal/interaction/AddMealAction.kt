/*
 * Defines the only action the add-meal screen sends: a tap on the right toolbar icon, carrying the
 * screen args together with the day, meal type and plan type.
 */
package com.velrodor.feature.addmeal.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.mealplan.model.PlanType

sealed class AddMealAction : ViewAction {
    data class OnRightToolbarIconClicked(
        val args: AddMealArgs,
        val day: String,
        val mealType: String,
        val planType: PlanType,
    ) : AddMealAction()
}
