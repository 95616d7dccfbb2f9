/*
 * Events from CategoryHeadingDelegate: a heading tap with its adapter position, or a tap on one
 * category in the grid.
 */
package com.velrodor.base.ui.delegates.categorybyheadings

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class CategoryHeadingDelegateEvent : DelegateEvent {
    data class OnCategoryHeadingClicked(
        val categoryHeading: UiCategoryHeading,
        val itemPosition: Int
    ) : CategoryHeadingDelegateEvent()

    data class OnRecipeCategoryClicked(
        val category: UiRecipeCategory
    ) : CategoryHeadingDelegateEvent()
}
