/*
 * Defines the closed set of commands, each implementing ViewCommand, that the macro tracker screen
 * can issue: snackbars, dialogs, onboarding bubbles, navigation to other features with their
 * argument objects, favourite changes and scrolling. Parameterless commands are singletons, while
 * commands that need data are data classes holding it.
 */
package com.velrodor.feature.macrotracker.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.macrotracker.meal.UiMacroTrackerMeal
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.AddOrEditGroupArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.move_or_copy_meal.model.MoveOrCopyMealArgs
import com.velrodor.feature.recipedetails.macrotrackeritemdetails.model.MacroTrackerItemDetailsArgs
import com.velrodor.feature.water.add.model.AddWaterArgs
import com.velrodor.feature.water.settings.model.WaterSettingsArgs
import com.velrodor.feature.whats_new.model.WhatsNewArgs

/**
 * Because the class is sealed, a `when` over a MacroTrackerCommand can cover every variant without
 * an else branch, so adding a variant makes such exhaustive `when` expressions fail to compile
 * until they handle it.
 */
sealed class MacroTrackerCommand : ViewCommand {
    data class ShowSnackbar(val message: RString) : MacroTrackerCommand()
    object NavigateToNotificationPermissionsFragment : MacroTrackerCommand()
    /**
     * The date travels as a plain String, so its format is whatever the sender produced.
     */
    data class ShowNotificationDialog(val currentDate: String) : MacroTrackerCommand()
    object ShowDeleteBubble : MacroTrackerCommand()
    object ShowMoveBubble : MacroTrackerCommand()
    object ShowFavoritesBubble : MacroTrackerCommand()
    object ShowTrackMacrosBubble : MacroTrackerCommand()
    object ShowAddRecipesOrFoodsBubble : MacroTrackerCommand()
    data class NavigateToChooseRecipeFragment(val args: ChooseRecipeArgs) : MacroTrackerCommand()
    data class NavigateToAddWaterFragment(val args: AddWaterArgs) : MacroTrackerCommand()
    data class NavigateToWaterSettingsFragment(val args: WaterSettingsArgs) : MacroTrackerCommand()
    /**
     * Unlike the other navigation commands, this one carries only a visibility flag, not an
     * argument object.
     */
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) :
        MacroTrackerCommand()
    data class NavigateToMealDetailsArgs(val args: MacroTrackerItemDetailsArgs) :
        MacroTrackerCommand()
    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) :
        MacroTrackerCommand()
    /**
     * Add and remove carry the same SaveRecipeArgs type; only the variant decides which action is
     * taken.
     */
    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) :
        MacroTrackerCommand()
    data class ShowDialogConfirmingDeleteMeal(val item: UiMacroTrackerMeal) : MacroTrackerCommand()
    data class NavigateToMoveOrCopyMealFragment(val args: MoveOrCopyMealArgs) : MacroTrackerCommand()

    object ScrollToTop : MacroTrackerCommand()

    data class NavigateToWhatsNewFragment(val args: WhatsNewArgs) : MacroTrackerCommand()
    /**
     * Shares WhatsNewArgs with NavigateToWhatsNewFragment, so the two are told apart only by their
     * type.
     */
    data class NavigateToWhatsNewOneTime(val args: WhatsNewArgs) : MacroTrackerCommand()
    data class NavigateToAddOrEditGroupFragment(val args: AddOrEditGroupArgs) : MacroTrackerCommand()
}
