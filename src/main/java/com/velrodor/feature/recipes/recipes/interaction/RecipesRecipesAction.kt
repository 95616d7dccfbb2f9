/*
 * Lists, as a sealed ViewAction hierarchy, each event the recipes screen reports: start, refresh,
 * taps on the banner, headings, categories and create button, a create-food result and a cookbook
 * request; being sealed, a `when` over it needs no else branch.
 */
package com.velrodor.feature.recipes.recipes.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory

sealed class RecipesRecipesAction : ViewAction {
    object OnScreenStarted : RecipesRecipesAction()
    object OnBannerButtonClicked : RecipesRecipesAction()
    /**
     * Carries the tapped heading together with its position in the list.
     */
    data class OnCategoryHeadingClicked(
        val categoryHeading: UiCategoryHeading,
        val itemPosition: Int
    ) : RecipesRecipesAction()
    data class OnRecipeAndFoodCategoryClicked(
        val category: UiRecipeCategory
    ) : RecipesRecipesAction()
    object OnSwipeToRefresh : RecipesRecipesAction()
    object OnCreateRecipeClicked : RecipesRecipesAction()
    object OnCreateFoodResultReceived : RecipesRecipesAction()
    data class OnOpenCookbookCategory(
        val enterCookbookCategory: Boolean
    ) : RecipesRecipesAction()
}
