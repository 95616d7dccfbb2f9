/*
 * Defines the closed set of one-shot commands a short-meals screen receives through the
 * ViewCommand type. Each subclass names one UI action: navigating to a destination, popping back,
 * showing a dialog, menu or snackbar, changing favourites, saving meal plan updates, launching an
 * intent or resetting scroll. Payload-free actions are singleton objects, while actions that need
 * input are data classes carrying their arguments, so a receiver can handle a command from its
 * fields alone.
 */
package com.velrodor.feature.short_meals.interaction

import android.content.Intent

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.sorting.SortOrder
import com.velrodor.base.util.sorting.SortType
import com.velrodor.feature.addmeal.model.AddMealArgs
import com.velrodor.feature.camera.barcodes_canner.model.BarcodeScannerArgs
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.customize_meal.recipe.model.CustomizeRecipeArgs
import com.velrodor.feature.group.add_or_edit.model.MealToAddOrEdit
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.searchmeals.parent.model.SearchMealsArgs

/**
 * Being sealed, a `when` over these commands can cover every subclass without an else branch, so
 * adding a subclass makes such expressions fail to compile until the new case is handled.
 */
sealed class ShortMealsCommand : ViewCommand {

    /**
     * As objects, these commands are single instances with no payload.
     */
    object NavigateUp : ShortMealsCommand()

    data class ShowDeleteConfirmationDialog(val recipe: UiShortRecipe) : ShortMealsCommand()

    data class ShowSnackbar(val message: RString) : ShortMealsCommand()

    data class NavigateToRecipeDetailsWebViewFragment(
        val args: RecipeDetailsWebViewArgs,
    ) : ShortMealsCommand()

    data class NavigateToRecipeDetailsFragment(
        val args: RecipeDetailsArgs,
    ) : ShortMealsCommand()

    data class NavigateToCreateRecipeFragment(val args: CreateRecipeArgs) : ShortMealsCommand()

    data class NavigateToCustomizeRecipeFragment(val args: CustomizeRecipeArgs) : ShortMealsCommand()

    data class NavigateToCustomizeFoodFragment(val args: CustomizeFoodArgs) : ShortMealsCommand()

    /**
     * This reuses CustomizeFoodArgs, the same payload as NavigateToCustomizeFoodFragment, so only
     * the subclass itself tells create apart from customize.
     */
    data class NavigateToCreateFoodFragment(val args: CustomizeFoodArgs) : ShortMealsCommand()

    data class NavigateToSearchMealsFragment(
        val args: SearchMealsArgs
    ) : ShortMealsCommand()

    data class NavigateToBarcodeScannerFragment(
        val args: BarcodeScannerArgs
    ) : ShortMealsCommand()

    data class NavigateToAddMealFragment(
        val args: AddMealArgs
    ) : ShortMealsCommand()

    /**
     * The field is named shortRecipe but holds a MealToAddOrEdit.
     */
    data class PopUpToAddOrEditGroup(
        val shortRecipe: MealToAddOrEdit
    ) : ShortMealsCommand()

    data class NavigateToChooseSubscriptionFragment(
        val plusPageIsVisible: Boolean
    ) : ShortMealsCommand()

    /**
     * Removing and adding favourites share the same SaveRecipeArgs payload, so the subclass alone
     * decides the direction.
     */
    data class RemoveRecipeFromFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : ShortMealsCommand()

    data class AddRecipeToFavourites(val args: SaveRecipeActivityViewModel.SaveRecipeArgs) : ShortMealsCommand()

    data class ShowAddRecipeMenu(val recipe: UiShortRecipe) : ShortMealsCommand()

    object PopUpToMealPlan : ShortMealsCommand()

    object PopUpToMacroTracker : ShortMealsCommand()

    data class SaveMealPlanUpdates(
        val mealPlanUpdates: MealPlanUpdates
    ) : ShortMealsCommand()

    /**
     * Unlike ShowSnackbar's RString, this message is a plain String, sent together with the item
     * id and meal type for the forced delete.
     */
    data class ShowForceDeleteConfirmationDialog(val message: String, val itemId: Long, val mealType: String) :
        ShortMealsCommand()

    data class ShowDialogAboutPromotion(val recipe: UiShortRecipe) : ShortMealsCommand()

    object ResetScrollPosition : ShortMealsCommand()

    data class LaunchIntent(val intent: Intent) : ShortMealsCommand()

    /**
     * Carries the available sort orders and types together with the current selection, so the
     * popup menu can be built from this command alone.
     */
    data class OpenRightSecondActionIconPopupMenu(
        val orders: List<SortOrder>,
        val types: List<SortType>,
        val selectedOrder: SortOrder,
        val selectedType: SortType,
    ) : ShortMealsCommand()
}
