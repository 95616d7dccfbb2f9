/*
 * Defines the closed set of screen events for choosing a recipe from a cookbook, each implementing
 * ViewAction so one handler can receive them all. Events that concern a single recipe carry that
 * UiShortRecipe, and the others carry the arguments, paging state or URL they need.
 */
package com.velrodor.feature.chooserecipe.cookbook.interactor

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.feature.chooserecipe.cookbook.parent.model.ChooseRecipeCookBookArgs

/**
 * Being sealed, a `when` over these actions can be exhaustive, so adding a subclass forces every
 * such handler to cover it.
 */
sealed class ChooseRecipeCookbookRecipesAction : ViewAction {
    data class OnScreenStarted(val args: ChooseRecipeCookBookArgs) : ChooseRecipeCookbookRecipesAction()
    /**
     * A singleton object fits here because a refresh carries no data.
     */
    object OnRefreshSwiped : ChooseRecipeCookbookRecipesAction()
    data class OnFavoriteIconClicked(val recipe: UiShortRecipe) : ChooseRecipeCookbookRecipesAction()
    data class OnShowPromotionDialog(val recipe: UiShortRecipe) : ChooseRecipeCookbookRecipesAction()
    /**
     * The context is nullable, so handlers must cope with an add request that has none.
     */
    data class OnAddIconClicked(val recipe: UiShortRecipe, val addRecipeContext: AddRecipeContext?) : ChooseRecipeCookbookRecipesAction()
    data class OnItemClicked(val recipe: UiShortRecipe) : ChooseRecipeCookbookRecipesAction()
    data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : ChooseRecipeCookbookRecipesAction()
    /**
     * The URL is nullable, so a promotion click may arrive without a target.
     */
    data class OnPromotionButtonClicked(val url: String?) : ChooseRecipeCookbookRecipesAction()
}
