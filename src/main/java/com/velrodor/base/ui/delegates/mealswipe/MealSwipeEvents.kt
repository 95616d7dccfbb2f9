/*
 * Callbacks the meal row invokes. Swipe open and close carry no item, while every other action
 * passes the bound UiMealSwipe.
 */
package com.velrodor.base.ui.delegates.mealswipe

interface MealSwipeEvents {
    fun onCloseSwipe()

    fun onOpenSwipe()

    fun onMoveClicked(item: UiMealSwipe)

    fun onLeftoverActionClicked(item: UiMealSwipe)

    fun onDeleteClicked(item: UiMealSwipe)

    fun onAddMealClicked(item: UiMealSwipe)

    fun onItemClicked(item: UiMealSwipe)

    fun onFavouriteIconClicked(item: UiMealSwipe)
}
