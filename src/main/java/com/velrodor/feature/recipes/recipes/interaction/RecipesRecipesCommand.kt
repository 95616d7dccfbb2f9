/*
 * Lists, as a sealed ViewCommand hierarchy, the outputs for the recipes screen: navigation that
 * carries argument objects, a switch to a cookbook page, a scroll to a list position, a promotion
 * for a category and an error snackbar.
 */
package com.velrodor.feature.recipes.recipes.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.feature.create_meal.recipe.model.CreateRecipeArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class RecipesRecipesCommand : ViewCommand {
    data class NavigateToShortRecipeListFragment(val args: ShortMealsArgs) : RecipesRecipesCommand()
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : RecipesRecipesCommand()
    data class NavigateToCreateRecipeFragment(val args: CreateRecipeArgs) : RecipesRecipesCommand()
    data class ChangePageToCookbook(val pageIndex: Int) : RecipesRecipesCommand()
    data class AnimateToRecyclerPosition(val position: Int) : RecipesRecipesCommand()
    data class ShowCookbookPromotion(val recipeCategory: UiRecipeCategory) : RecipesRecipesCommand()
    /**
     * Holds the message as an RString, not as a plain String.
     */
    data class ShowErrorSnackbar(val message: RString) : RecipesRecipesCommand()
}
