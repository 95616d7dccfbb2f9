/*
 * Defines the closed set of view commands for the search meals page, each a ViewCommand the page
 * can receive. Subtypes without data are singleton objects, and the rest are data classes that
 * each wrap exactly one payload, such as navigation args, a message or a recipe. Because the class
 * is sealed, a `when` over a command can be exhaustive.
 */
package com.velrodor.feature.searchmeals.kids.interaction

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

sealed class SearchMealsPageCommand : ViewCommand {
    /**
     * Payload-free commands are singleton objects, so every use refers to the same instance.
     */
    object PopUpToMealPlan : SearchMealsPageCommand()

    object PopUpToMacroTracker : SearchMealsPageCommand()

    object NavigateToMacroTrackerWaterSection : SearchMealsPageCommand()

    object ResetScrollPosition : SearchMealsPageCommand()

    data class NavigateToChooseSubscriptionFragment(
        val plusPageIsVisible: Boolean,
    ) : SearchMealsPageCommand()

    data class ShowErrorSnackbar(
        val message: RString,
    ) : SearchMealsPageCommand()

    /**
     * Add and remove carry the same SaveRecipeArgs type, so only the subtype tells which action is
     * meant.
     */
    data class AddRecipeToFavourites(
        val saveRecipeArgs: SaveRecipeActivityViewModel.SaveRecipeArgs,
    ) : SearchMealsPageCommand()

    data class RemoveRecipeFromFavourites(
        val saveRecipeArgs: SaveRecipeActivityViewModel.SaveRecipeArgs,
    ) : SearchMealsPageCommand()

    data class NavigateToRecipeDetailsWebViewFragment(
        val args: RecipeDetailsWebViewArgs,
    ) : SearchMealsPageCommand()

    data class NavigateToRecipeDetailsFragment(
        val args: RecipeDetailsArgs,
    ) : SearchMealsPageCommand()

    data class SaveMealPlanUpdates(
        val mealPlanUpdates: MealPlanUpdates,
    ) : SearchMealsPageCommand()

    data class NavigateToAddMealFragment(
        val args: AddMealArgs,
    ) : SearchMealsPageCommand()

    data class PopupToAddOrEditGroup(
        val meal: MealToAddOrEdit,
    ) : SearchMealsPageCommand()

    /**
     * This and ShowDialogAboutPromotion both wrap a UiShortRecipe; the subtype alone chooses menu
     * versus promotion dialog.
     */
    data class ShowAddRecipeMenu(
        val recipe: UiShortRecipe,
    ) : SearchMealsPageCommand()

    /**
     * Intent does not override equals, so two LaunchIntent values are equal only when they hold
     * the same Intent instance.
     */
    data class LaunchIntent(
        val intent: Intent,
    ) : SearchMealsPageCommand()

    data class ShowDialogAboutPromotion(
        val recipe: UiShortRecipe,
    ) : SearchMealsPageCommand()

    data class NavigateToBarcodeScannerFragment(
        val args: BarcodeScannerArgs,
    ) : SearchMealsPageCommand()
}
