/*
 * Defines the closed set of one-off commands for the recent-meals screen, each either a data-free
 * singleton or a data class carrying what its handler needs.
 */
package com.velrodor.feature.recentmeals.interactor

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

/**
 * Because the class is sealed, an exhaustive `when` over it must cover every subclass, so adding
 * one forces those handlers to change.
 */
sealed class RecentMealsCommand : ViewCommand {

    /**
     * Adding and removing favourites both carry the same SaveRecipeArgs type, so only the subclass
     * tells which action is meant.
     */
    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : RecentMealsCommand()
    /**
     * Each object is a single shared instance with no payload, so any two of the same kind compare
     * equal.
     */
    object PopUpToMacroTracker : RecentMealsCommand()
    object PopUpToMealPlan : RecentMealsCommand()
    object ResetRecyclerViewScrollPosition : RecentMealsCommand()
    /**
     * Data classes compare by value, so two commands with equal arguments are equal.
     */
    data class NavigateToAddMealFragment(val args: AddMealArgs) : RecentMealsCommand()
    data class NavigateToRecipeDetailsFragment(val args: RecipeDetailsArgs) : RecentMealsCommand()
    data class NavigateToRecipeDetailsWebViewFragment(val args: RecipeDetailsWebViewArgs) : RecentMealsCommand()
    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : RecentMealsCommand()
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : RecentMealsCommand()
    data class PopUpToAddOrEditGroup(val meal: MealToAddOrEdit) : RecentMealsCommand()
    data class SaveMealPlanUpdates(val updates: MealPlanUpdates) : RecentMealsCommand()
    data class ShowAddRecipeMenu(val recipe: UiShortRecipe) : RecentMealsCommand()
    data class ShowSnackbar(val message: RString) : RecentMealsCommand()
}
