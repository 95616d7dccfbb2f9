/*
 * Defines the closed set of one-shot commands the choose-recipe recipes screen can emit:
 * navigation targets, an error snackbar, meal-plan and favourite updates, list scrolling and a
 * cookbook promotion. Each case carries only the payload its handler needs. Because the class is
 * sealed, a `when` over it can be exhaustive with no else branch.
 */
package com.velrodor.feature.chooserecipe.recipe.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.main.viewmodel.SaveRecipeActivityViewModel
import com.velrodor.feature.mealplan.model.MealPlanUpdates
import com.velrodor.feature.recipedetails.parent.model.RecipeDetailsArgs
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class ChooseRecipeRecipesCommand : ViewCommand {

    /**
     * A singleton object because it carries no data, so every emission is the same instance and
     * two emissions cannot be told apart by equality.
     */
    object NavigateUp : ChooseRecipeRecipesCommand()

    data class NavigateToCreateRecipeFragment(
        val args: CreateRecipeArgs
    ) : ChooseRecipeRecipesCommand()

    data class NavigateToRecipeDetailsFragment(
        val args: RecipeDetailsArgs
    ) : ChooseRecipeRecipesCommand()

    data class NavigateToRecipeDetailsWebViewFragment(
        val args: RecipeDetailsWebViewArgs
    ) : ChooseRecipeRecipesCommand()

    data class NavigateToShortRecipeListFragment(
        val args: ShortMealsArgs
    ) : ChooseRecipeRecipesCommand()

    data class NavigateToChooseSubscriptionFragment(
        val plusPageIsVisible: Boolean
    ) : ChooseRecipeRecipesCommand()

    data class ShowErrorSnackbar(
        val message: RString
    ) : ChooseRecipeRecipesCommand()

    data class SaveMealPlanUpdates(
        val updates: MealPlanUpdates
    ) : ChooseRecipeRecipesCommand()

    /**
     * Shares its argument type with RemoveRecipeFromFavourites, so only the subclass tells the
     * handler whether to add or remove.
     */
    data class AddRecipeToFavourites(
        val args: SaveRecipeActivityViewModel.SaveRecipeArgs
    ) : ChooseRecipeRecipesCommand()

    data class RemoveRecipeFromFavourites(
        val args: SaveRecipeActivityViewModel.SaveRecipeArgs
    ) : ChooseRecipeRecipesCommand()

    /**
     * As a data class, two commands for the same position compare equal.
     */
    data class AnimateToRecyclerPosition(
        val position: Int
    ) : ChooseRecipeRecipesCommand()

    data class ShowCookbookPromotion(
        val recipeCategory: UiRecipeCategory
    ) : ChooseRecipeRecipesCommand()

    data class NavigateToCookbookTab(
        val pageIndex: Int
    ): ChooseRecipeRecipesCommand()
}
