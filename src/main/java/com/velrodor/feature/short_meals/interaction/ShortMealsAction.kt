/*
 * Defines the closed set of short-meals screen events as subtypes of ViewAction. Events with no
 * arguments are singleton objects, while events that carry a recipe, an id, a URL or paging state
 * are data classes compared by value. Because the hierarchy is sealed, a when over
 * ShortMealsAction can cover every case without an else branch.
 */
package com.velrodor.feature.short_meals.interaction

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.ui.view.toolbar.CustomToolbar
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.feature.short_meals.model.ShortMealsArgs

sealed class ShortMealsAction : ViewAction {
    object OnSortIconCLicked : ShortMealsAction()
    object OnSearchIconClicked : ShortMealsAction()
    object OnWaterBannerClick : ShortMealsAction()
    object OnRefreshSwiped : ShortMealsAction()
    object OnAddCustomItemClicked : ShortMealsAction()
    object OnCreateRecipeOrFoodResultReceived : ShortMealsAction()
    data class OnScreenStarted(val args: ShortMealsArgs) : ShortMealsAction()
    data class OnItemClicked(val recipe: UiShortRecipe) : ShortMealsAction()
    data class OnFavoriteIconClicked(val recipe: UiShortRecipe) : ShortMealsAction()
    /**
     * The url is nullable, so a dialog option can arrive without a link.
     */
    data class OnPromotionDialogOptionClicked(val url: String?) : ShortMealsAction()
    data class OnDeleteConfirm(val itemId: Long) : ShortMealsAction()
    /**
     * This carries the same item id as OnDeleteConfirm, but as a separate type, so a handler can
     * tell a forced delete from a plain one.
     */
    data class OnForceDeleteConfirm(val itemId: Long) : ShortMealsAction()
    data class OnEditClicked(val item: UiShortRecipe) : ShortMealsAction()
    object OnBarcodeScannerFragmentResultReceived : ShortMealsAction()
    object OnBackIconClicked : ShortMealsAction()
    data class OnDeleteCustomItemClicked(val item: UiShortRecipe) : ShortMealsAction()
    /**
     * The addRecipeContext is nullable, so a click may carry the recipe with no context.
     */
    data class OnAddIconClicked(
            val recipe: UiShortRecipe, val addRecipeContext: AddRecipeContext?
    ) : ShortMealsAction()

    data class OnRecipeDetailsForMealGroupReceived(val shortItem: UiShortRecipe) : ShortMealsAction()
    data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : ShortMealsAction()
    data class OnPopupMenuItemClicked(
            val selectedSortPopupMenuItem: CustomToolbar.SelectedSortPopupMenuItem
    ) : ShortMealsAction()
}
