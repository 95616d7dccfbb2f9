/*
 * Defines every event the recipe web view screen can emit, as a sealed hierarchy of ViewAction, so
 * a `when` over it can be exhaustive. Events that carry data (screen args, a URL, a link or a menu
 * item id) are data classes compared by value; the rest are payload-free singleton objects.
 */
package com.velrodor.feature.recipedetailswebview.interaction

import com.velrodor.base.ui.components.viewmodel.ViewAction
import com.velrodor.feature.recipedetailswebview.model.RecipeDetailsWebViewArgs

sealed class RecipeDetailsWebViewAction : ViewAction {
    /**
     * Carries the whole argument bundle the screen was opened with.
     */
    data class OnScreenStarted(val recipeWebView: RecipeDetailsWebViewArgs) : RecipeDetailsWebViewAction()
    /**
     * Both the URL and the link may be null, so any handler has to cope with an absent address.
     */
    data class OnShareIconClicked(val url: String?) : RecipeDetailsWebViewAction()
    data class OnPageChanged(val link: String?) : RecipeDetailsWebViewAction()
    /**
     * Identifies the chosen popup entry only by its integer id.
     */
    data class OnPopupMenuItemClicked(val itemId: Int) : RecipeDetailsWebViewAction()

    object OnPageLoaded : RecipeDetailsWebViewAction()
    object OnAddToMyMealPlanClicked : RecipeDetailsWebViewAction()
    object OnAddToMyMacroTrackerClicked : RecipeDetailsWebViewAction()
    object OnAddToMealGroupClicked : RecipeDetailsWebViewAction()
    object OnFavouriteIconClicked : RecipeDetailsWebViewAction()
    object OnMoreIconClicked : RecipeDetailsWebViewAction()
    object GoAddFreeClicked : RecipeDetailsWebViewAction()
    object OnBackClicked : RecipeDetailsWebViewAction()
}
