/*
 * Declares the closed set of commands for the screen that picks a recipe from a cookbook. They
 * cover navigation, returning to earlier screens, a snackbar, launching an intent, saving
 * meal-plan changes and toggling favourites. Because the class is sealed, a `when` expression over
 * it must handle every subtype, so adding one flags each such `when`.
 */
package com.velrodor.feature.chooserecipe.cookbook.interactor

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

sealed class ChooseRecipeCookbookRecipesCommand : ViewCommand {
    /**
     * Commands with no data are objects, so each use is the same instance. The data classes below
     * compare equal whenever their payloads are equal.
     */
    object PopUpToMealPlan : ChooseRecipeCookbookRecipesCommand()
    object PopUpToMacroTracker : ChooseRecipeCookbookRecipesCommand()
    object NavigateToQrCodeScanner : ChooseRecipeCookbookRecipesCommand()

    data class NavigateToAddMealFragment(val args: AddMealArgs) : ChooseRecipeCookbookRecipesCommand()
    data class LaunchIntent(val intent: Intent) : ChooseRecipeCookbookRecipesCommand()
    data class SaveMealPlanUpdates(val mealPlanUpdates: MealPlanUpdates) : ChooseRecipeCookbookRecipesCommand()
    data class PopUpToAddOrEditGroup(val meal: MealToAddOrEdit) : ChooseRecipeCookbookRecipesCommand()
    data class ShowSnackbar(val message: RString) : ChooseRecipeCookbookRecipesCommand()
    /**
     * Adding and removing a favourite take the same argument type, so only the subtype tells which
     * action is meant.
     */
    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : ChooseRecipeCookbookRecipesCommand()
    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : ChooseRecipeCookbookRecipesCommand()
    data class ShowAddRecipeMenu(val recipe: UiShortRecipe) : ChooseRecipeCookbookRecipesCommand()
    data class ShowDialogAboutPromotion(val recipe: UiShortRecipe) : ChooseRecipeCookbookRecipesCommand()
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : ChooseRecipeCookbookRecipesCommand()
    /**
     * Recipe details have two destinations, a fragment and a web view, each with its own argument
     * type.
     */
    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) : ChooseRecipeCookbookRecipesCommand()
    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) : ChooseRecipeCookbookRecipesCommand()
}
