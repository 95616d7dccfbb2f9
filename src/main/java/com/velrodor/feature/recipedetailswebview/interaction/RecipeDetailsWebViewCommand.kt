/*
 * Declares a closed set of ViewCommand types, each a subclass of one sealed class. Commands that
 * carry data are data classes, so two instances with equal fields compare equal. Commands without
 * data are singleton objects. Because the hierarchy is sealed, a when expression over it can be
 * exhaustive without an else branch.
 */
package com.velrodor.feature.recipedetailswebview.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipenote.model.RecipeNoteArgs

sealed class RecipeDetailsWebViewCommand : ViewCommand {
    data class ShowErrorSnackbar(val message: RString) : RecipeDetailsWebViewCommand()

    data class LoadContent(val link: String) : RecipeDetailsWebViewCommand()
    data class NavigateToRecipeNoteFragment(val args: RecipeNoteArgs) : RecipeDetailsWebViewCommand()
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : RecipeDetailsWebViewCommand()
    data class NavigateToAddMealFragment(val args: AddMealArgs) : RecipeDetailsWebViewCommand()
    data class ChangeProgressViewVisibility(val isVisible: Boolean) : RecipeDetailsWebViewCommand()
    /**
     * Bundles three independent flags into one command so they arrive together rather than as
     * separate commands.
     */
    data class SetupActionIcons(
        val recipeIsFavorite: Boolean,
        val saveRecipeInProgress: Boolean,
        val iconsAreVisible: Boolean
    ) : RecipeDetailsWebViewCommand()
    /**
     * Add and remove carry the same SaveRecipeArgs type, so which subclass is emitted is what
     * selects the operation.
     */
    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : RecipeDetailsWebViewCommand()
    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : RecipeDetailsWebViewCommand()
    data class SetupGoAddFreeButton(val isVisible: Boolean) : RecipeDetailsWebViewCommand()
    data class SaveMealPlanUpdates(val updates: MealPlanUpdates) : RecipeDetailsWebViewCommand()
    data class LaunchIntent(val intent: Intent) : RecipeDetailsWebViewCommand()
    data class PopUpToAddOrEditGroup(val meal: MealToAddOrEdit): RecipeDetailsWebViewCommand()

    /**
     * These commands hold no fields, so each is a single shared instance.
     */
    object NavigateBack : RecipeDetailsWebViewCommand()
    object NavigateToMealPlanFragment : RecipeDetailsWebViewCommand()
    object ShowPopupToolbarMenu : RecipeDetailsWebViewCommand()
    object PopToMealPlan : RecipeDetailsWebViewCommand()
    object PopUpToMacroTracker : RecipeDetailsWebViewCommand()
}
