/*
 * Callbacks the meal row delegate invokes on favourite and delete icon taps.
 */
package com.velrodor.base.ui.delegates.mealdraganddrop

interface DragAndDropEvents {
    fun onFavouriteIconClicked(item: UiMealDragAndDrop)
    fun onDeleteIconClicked(item: UiMealDragAndDrop)
}
