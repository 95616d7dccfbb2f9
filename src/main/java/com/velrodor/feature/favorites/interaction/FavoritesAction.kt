/*
 * Defines the closed set of events a favorites screen can raise as ViewAction subtypes. Events
 * with a payload are data classes compared by value, and payload-free events are singleton
 * objects.
 */
package com.velrodor.feature.favorites.interaction

import com.velrodor.base.extension.PagingDataAdapterData
import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.base.ui.delegates.recipes.UiShortRecipe
import com.velrodor.base.util.navigation.AddRecipeContext
import com.velrodor.feature.favorites.model.FavoritesArgs
import com.velrodor.feature.favorites.model.FavoritesFilter

/**
 * Because the class is sealed, a when over these subtypes can be exhaustive without an else
 * branch.
 */
sealed class FavoritesAction : ViewAction {
    data class OnScreenStarted(val args: FavoritesArgs) : FavoritesAction()
    data class OnMenuItemClicked(val favoritesFilter: FavoritesFilter) : FavoritesAction()
    object OnFabClicked : FavoritesAction()
    /**
     * The url is nullable, so a dialog option click may arrive without any link.
     */
    data class OnPromotionDialogOptionClicked(val url: String?) : FavoritesAction()
    /**
     * The addRecipeContext may be null even when a recipe is present.
     */
    data class OnRecipeAddClicked(
        val recipe: UiShortRecipe,
        val addRecipeContext: AddRecipeContext?
    ) : FavoritesAction()
    data class OnRecipeClicked(
        val recipe: UiShortRecipe
    ) : FavoritesAction()
    data class OnRecipeFavoriteIconClicked(val recipe: UiShortRecipe) : FavoritesAction()
    data class OnAdapterStateUpdated(val data: PagingDataAdapterData) : FavoritesAction()
    object OnBarcodeScannerFragmentResultReceived : FavoritesAction()
    object OnRefreshSwiped : FavoritesAction()
}
