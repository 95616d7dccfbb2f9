/*
 * Defines the sealed set of click events a short-recipe list delegate can emit. Every event
 * carries the clicked UiShortRecipe, so a `when` over this type must handle all five cases.
 */
package com.velrodor.base.ui.delegates.recipes

import android.view.View
import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class ShortRecipeDelegateEvent : DelegateEvent {
    data class OnItemClicked(val recipe: UiShortRecipe) : ShortRecipeDelegateEvent()
    /**
     * Besides the recipe, this event carries the tapped add icon view and a premium flag.
     */
    data class OnAddClicked(
        val recipe: UiShortRecipe,
        val addIconAnchor: View,
        val isPremiumRecipe: Boolean
    ) : ShortRecipeDelegateEvent()
    /**
     * Also carries the item's list position.
     */
    data class OnFavoriteIconClicked(val recipe: UiShortRecipe,
                                     val itemPosition: Int) : ShortRecipeDelegateEvent()
    data class OnDeleteClicked(val recipe: UiShortRecipe) : ShortRecipeDelegateEvent()
    data class OnEditClicked(val recipe: UiShortRecipe) : ShortRecipeDelegateEvent()
}
