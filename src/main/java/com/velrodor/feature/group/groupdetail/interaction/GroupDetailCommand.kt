/*
 * Defines the ViewCommand values a group detail screen can emit: meal plan updates, snackbar
 * messages, navigation targets with their argument objects, and requests for a confirmation dialog
 * or popup menu.
 */
package com.velrodor.feature.group.groupdetail.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.mealplan.model.MealPlanUpdates

sealed class GroupDetailCommand : ViewCommand {
    data class UpdateMealPlan(val data: MealPlanUpdates) : GroupDetailCommand()
    data class ShowSnackbar(val message: RString) : GroupDetailCommand()

    /**
     * Commands with no data are singleton objects, while those carrying arguments are data
     * classes, so two commands with equal payloads compare equal.
     */
    object NavigateUp : GroupDetailCommand()
    data class NavigateToChooseSubscription(val isPlusPageVisible: Boolean) : GroupDetailCommand()
    object NavigateToMacroTracker : GroupDetailCommand()
    object NavigateToMealPlan : GroupDetailCommand()
    data class NavigateToAddMealFragment(val args: AddMealArgs) : GroupDetailCommand()
    data class NavigateToAddOrEditGroup(val args: AddOrEditGroupArgs) : GroupDetailCommand()
    /**
     * Carries the group name as a plain String, unlike the RString message in ShowSnackbar.
     */
    data class ShowPopOutDialogDeleteConfirmation(val groupName: String) : GroupDetailCommand()
    object ShowPopUpMenu : GroupDetailCommand()
}
