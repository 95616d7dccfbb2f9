/*
 * Lists the one-off commands the add-meal screen receives: navigate up, show a snackbar with an
 * RString message, set progress bar visibility, and hand over a MealPlanUpdates value.
 */
package com.velrodor.feature.addmeal.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.mealplan.model.MealPlanUpdates

sealed class AddMealCommand : ViewCommand {
    /**
     * An object because it carries no data.
     */
    object NavigateUp : AddMealCommand()
    data class ShowSnackbar(val message: RString) : AddMealCommand()
    data class ChangeProgressBarVisibility(val isVisible: Boolean) : AddMealCommand()
    data class SaveMealPlanUpdates(val updates: MealPlanUpdates) : AddMealCommand()
}
