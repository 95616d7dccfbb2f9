/*
 * Defines the closed set of one-shot commands the favorites screen can receive: singleton objects
 * for payload-free actions and data classes that carry the arguments a navigation, dialog,
 * snackbar or save step needs. Because the class is sealed, a `when` expression over it can be
 * exhaustive with no else branch, so adding a subclass forces each such expression to handle it.
 */
package com.velrodor.feature.favorites.interaction

import android.content.Intent

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.favorites.model.FavoritesFilter
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

/**
 * One-shot UI commands of the favorites screen, delivered through the [ViewCommand] contract.
 */
sealed class FavoritesCommand : ViewCommand {

    /**
     * A singleton with no payload, so every emission is the same instance and compares equal.
     */
    object ResetRecyclerViewScrollPosition : FavoritesCommand()

    /**
     * As a data class, two commands with equal filters compare equal.
     */
    data class SetupFilterMenu(val selectedFilter: FavoritesFilter) : FavoritesCommand()

    /**
     * Navigates to the `Choose subscription` screen; [plusPageIsVisible] tells whether the plus page is shown.
     */
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : FavoritesCommand()

    data class NavigateToBarcodeScannerFragment(val args: BarcodeScannerArgs) : FavoritesCommand()

    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) : FavoritesCommand()

    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) : FavoritesCommand()

    data class NavigateToAddMealFragment(val args: AddMealArgs) : FavoritesCommand()

    data class ShowDialogAboutPromotion(val recipe: UiShortRecipe) : FavoritesCommand()

    // launching Intents
    data class LaunchIntent(val intent: Intent) : FavoritesCommand()

    data class ShowSnackbar(val message: RString) : FavoritesCommand()

    data class ShowAddRecipeMenu(val recipe: UiShortRecipe) : FavoritesCommand()

    /**
     * Carries the same args type as the removal command below, so only the subclass tells a
     * handler whether to add or remove.
     */
    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : FavoritesCommand()

    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : FavoritesCommand()

    /**
     * Payload-free singleton, like the macro tracker command below.
     */
    object PopUpToMealPlan : FavoritesCommand()

    object PopUpToMacroTracker : FavoritesCommand()

    /**
     * Carries the meal to hand back to the add-or-edit group screen.
     */
    data class PopupToAddOrEditGroup(val meal: MealToAddOrEdit) : FavoritesCommand()

    data class SaveMealPlanUpdates(val updates: MealPlanUpdates) : FavoritesCommand()
}
