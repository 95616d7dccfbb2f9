/*
 * Lists the commands the recipes cookbook logic can send to its view, each a ViewCommand, for
 * snackbars, dialogs, navigation, launching intents, meal plan saves and favourites changes. Data
 * classes carry the payload the view needs, and objects carry none. Because the class is sealed, a
 * when over it can be checked for exhaustiveness, so new subtypes show up where they are handled.
 */
package com.velrodor.feature.recipes.cookbook.interactor

import android.content.Intent
import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

sealed class RecipesCookbookRecipesCommand : ViewCommand {

    /**
     * Data classes compare by their payload, so two snackbars with the same message are equal.
     */
    data class ShowSnackbar(val message: RString) : RecipesCookbookRecipesCommand()

    data class ShowDialogAboutPromotion(val recipe: UiShortRecipe) : RecipesCookbookRecipesCommand()

    // Transitions

    object PopUpToMealPlan : RecipesCookbookRecipesCommand()
    /**
     * Objects are single instances with no arguments, so every use of one command is the same
     * value.
     */
    object PopUpToMacroTracker : RecipesCookbookRecipesCommand()

    object NavigateToQrCodeScanner : RecipesCookbookRecipesCommand()

    /**
     * The flag is passed through unchanged for the subscription screen to read.
     */
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) :
        RecipesCookbookRecipesCommand()

    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) :
        RecipesCookbookRecipesCommand()

    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) :
        RecipesCookbookRecipesCommand()

    /**
     * Carries a ready-built Android Intent for the view to launch.
     */
    data class LaunchIntent(val intent: Intent) : RecipesCookbookRecipesCommand()

    // Meal Plan

    data class ShowAddRecipeMenu(val recipe: UiShortRecipe) : RecipesCookbookRecipesCommand()

    data class NavigateToAddMealFragment(val args: AddMealArgs) : RecipesCookbookRecipesCommand()

    data class SaveMealPlanUpdates(val mealPlanUpdates: MealPlanUpdates) :
        RecipesCookbookRecipesCommand()

    // Cookbook

    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) :
        RecipesCookbookRecipesCommand()

    /**
     * Uses the same argument type as AddRecipeToFavourites, so one built value can drive either
     * change.
     */
    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) :
        RecipesCookbookRecipesCommand()
}
