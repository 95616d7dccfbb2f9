/*
 * Lists the user events a cookbook recipes screen sends to its view model, as a sealed hierarchy
 * so a when over them can be exhaustive.
 */
package com.velrodor.feature.recipes.cookbook.interactor

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.AddRecipeContext

sealed class RecipesCookbookRecipesAction : ViewAction {
    data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : RecipesCookbookRecipesAction()
    data class OnItemClicked(val recipe: UiShortRecipe) : RecipesCookbookRecipesAction()
    /**
     * The url may be null, so handlers must cope with a missing link.
     */
    data class OnPromotionButtonClicked(val url: String?) : RecipesCookbookRecipesAction()
    data class OnShowPromotionDialog(val recipe: UiShortRecipe) : RecipesCookbookRecipesAction()
    data class OnFavoriteIconClicked(val recipe: UiShortRecipe) : RecipesCookbookRecipesAction()
    /**
     * The add context is optional and may be null.
     */
    data class OnAddIconClicked(val recipe: UiShortRecipe, val addRecipeContext: AddRecipeContext?) :
        RecipesCookbookRecipesAction()

    /**
     * Carries no data, so one shared object serves every swipe.
     */
    object OnRefreshSwiped : RecipesCookbookRecipesAction()
}
