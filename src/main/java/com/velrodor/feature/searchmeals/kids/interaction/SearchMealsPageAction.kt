/*
 * Events the search meals page sends to its view model, as one sealed ViewAction type, so a when
 * over them can be exhaustive. Events with data are data classes, compared by their fields. Events
 * without data are singleton objects.
 */
package com.velrodor.feature.searchmeals.kids.interaction

import androidx.lifecycle.Lifecycle
import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.feature.searchmeals.kids.model.SearchMealsPageArgs

sealed class SearchMealsPageAction : ViewAction {
    data class OnScreenStarted constructor(val args: SearchMealsPageArgs) : SearchMealsPageAction()
    /**
     * Pairs the new query text with the lifecycle state at the moment it changed.
     */
    data class OnSearchQueryChanged constructor(val searchQuery: String, val lifecycleState: Lifecycle.State) : SearchMealsPageAction()
    data class OnAdapterStateUpdated constructor(val data: PagingDataAdapterData) : SearchMealsPageAction()
    object OnRefreshSwiped : SearchMealsPageAction()
    object OnWaterBannerClicked : SearchMealsPageAction()
    data class OnRecipeOrFoodItemClicked(val recipe: UiShortRecipe) : SearchMealsPageAction()
    /**
     * The add context is nullable, so handlers must also cope with an add tap that carries no
     * context.
     */
    data class OnRecipeOrFoodAddIconClicked(val recipe: UiShortRecipe, val addRecipeContext: AddRecipeContext?) : SearchMealsPageAction()
    data class OnRecipeOrFoodFavoriteIconClicked(val recipe: UiShortRecipe) : SearchMealsPageAction()
    object OnBarcodeScannerFragmentResultReceived : SearchMealsPageAction()
    /**
     * The promotion option's url may be null.
     */
    data class OnPromotionDialogOptionClicked(val url: String?) : SearchMealsPageAction()
}
