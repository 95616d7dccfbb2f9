/*
 * Defines the closed set of commands for the my-groups screen, each a ViewCommand carrying the
 * arguments for a navigation, a save, a menu or a snackbar. Because the class is sealed, a when
 * over it can cover every case without an else branch.
 */
package com.velrodor.feature.group.mygroups.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.group.UiMealGroup
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.group.groupdetail.model.GroupDetailArgs
import com.velrodor.feature.mealplan.model.MealPlanUpdates

sealed class MyGroupsCommand : ViewCommand {
    data class NavigateToAddMealFragment(val args: AddMealArgs) : MyGroupsCommand()
    data class NavigateToAddOrEditGroupFragment(val args: AddOrEditGroupArgs) : MyGroupsCommand()
    /**
     * Takes the same argument type as the plain variant, so only the subclass itself marks the
     * choose-recipe route.
     */
    data class NavigateToAddOrEditGroupFragmentFromChooseRecipe(val args: AddOrEditGroupArgs) : MyGroupsCommand()
    data class NavigateToGroupDetailsFragment(val args: GroupDetailArgs) : MyGroupsCommand()
    data class NavigateToGroupDetailsFragmentFromChooseRecipe(val args: GroupDetailArgs) : MyGroupsCommand()
    data class NavigateToChooseSubscriptionFragment(val isPlusVisible: Boolean) : MyGroupsCommand()
    data class SaveMealPlanUpdates(val data: MealPlanUpdates, val groupName: String) : MyGroupsCommand()
    data class ShowAddMealGroupMenu(val mealGroup: UiMealGroup) : MyGroupsCommand()
    data class ShowSnackbar(val message: RString) : MyGroupsCommand()
    /**
     * Both pop commands are singletons with no payload, so each always compares equal to itself.
     */
    object PopToMealPlan : MyGroupsCommand()
    object PopToMacroTracker : MyGroupsCommand()
}
