/*
 * Sealed set of ViewAction events for recipes foods; all subtypes are declared here, so a when
 * over them can be exhaustive without an else branch.
 */
package com.velrodor.feature.recipes.foods.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.categorybyheadings.UiCategoryHeading
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory

sealed class RecipesFoodsAction : ViewAction {
    object OnScreenStarted : RecipesFoodsAction()
    object OnRefreshSwiped : RecipesFoodsAction()
    object OnBannerButtonClicked : RecipesFoodsAction()
    object OnCreateFoodClicked : RecipesFoodsAction()
    object OnCreateFoodResultReceived : RecipesFoodsAction()

    /**
     * These two carry the clicked heading or category and compare equal by that value.
     */
    data class OnCategoryHeadingClicked(val categoryHeading: UiCategoryHeading) : RecipesFoodsAction()
    data class OnRecipeAndFoodCategoryClicked(val category: UiRecipeCategory) : RecipesFoodsAction()
}
