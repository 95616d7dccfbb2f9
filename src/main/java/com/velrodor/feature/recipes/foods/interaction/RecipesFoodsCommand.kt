/*
 * Sealed set of ViewCommand outputs: one error snackbar and four navigation targets, each holding
 * the value its destination receives.
 */
package com.velrodor.feature.recipes.foods.interaction

import com.velrodor.base.string.RString
import com.velrodor.base.ui.components.viewmodel.ViewCommand
import com.velrodor.feature.customize_meal.food.model.CustomizeFoodArgs
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class RecipesFoodsCommand : ViewCommand {
    data class ShowErrorSnackbar(val message: RString) : RecipesFoodsCommand()
    data class NavigateToShortRecipeListFragment(val args: ShortMealsArgs) : RecipesFoodsCommand()
    data class NavigateToCreateFoodFragment(val args: CustomizeFoodArgs) : RecipesFoodsCommand()
    /**
     * pageIndex is not range-checked here.
     */
    data class NavigateToCookbookTab(val pageIndex: Int) : RecipesFoodsCommand()
    /**
     * The flag is only stored; no behavior hangs on it here.
     */
    data class NavigateToChooseSubscriptionFragment(val plusPageIsVisible: Boolean) : RecipesFoodsCommand()
}
