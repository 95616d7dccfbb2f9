/*
 * Defines every event the choose-recipe recipes screen can emit as a ViewAction, with each case
 * carrying only the data that event needs, such as launch arguments, a clicked recipe, category or
 * meal week.
 */
package com.velrodor.feature.chooserecipe.recipe.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory
import com.velrodor.base.ui.delegates.mealweek.UiMealWeek
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.feature.chooserecipe.parent.model.ChooseRecipeArgs

/**
 * Because the class is sealed, an exhaustive when over it must be updated whenever a case is added
 * here.
 */
sealed class ChooseRecipeRecipesAction : ViewAction {

    /**
     * Carries the ChooseRecipeArgs the screen was opened with.
     */
    data class OnScreenStarted(val args: ChooseRecipeArgs) : ChooseRecipeRecipesAction()

    /**
     * Payload-free cases are singletons, so they compare by identity and carry no data.
     */
    object OnCreateRecipeResultReceived : ChooseRecipeRecipesAction()
    object OnCreateRecipeClicked : ChooseRecipeRecipesAction()
    object OnBannerButtonClicked : ChooseRecipeRecipesAction()

    data class OnCategoryHeadingClicked(val categoryHeading: UiCategoryHeading) :
        ChooseRecipeRecipesAction()

    data class OnFavouriteIconClicked(val recipe: UiShortRecipe) : ChooseRecipeRecipesAction()
    data class OnRecipeClicked(val recipe: UiShortRecipe) : ChooseRecipeRecipesAction()
    data class OnRecipeAddClicked(val recipe: UiShortRecipe) : ChooseRecipeRecipesAction()
    data class OnRecipeCategoryClicked(val category: UiRecipeCategory) : ChooseRecipeRecipesAction()

    object OnRefreshSwiped : ChooseRecipeRecipesAction()

    data class OnOpenCookbookCategory(val enterCookbookCategory: Boolean) : ChooseRecipeRecipesAction()
    data class OnMealWeekHeadingClicked(val mealWeek: UiMealWeek) : ChooseRecipeRecipesAction()
    /**
     * Shares the UiMealWeek payload type with OnMealWeekHeadingClicked.
     */
    data class OnPreFillClicked(val item: UiMealWeek) : ChooseRecipeRecipesAction()
}
