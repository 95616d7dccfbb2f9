/*
 * Callbacks for the two actions in a meal header's overflow menu.
 */
package com.velrodor.base.ui.delegates.mealheader

interface MealHeaderEvents {
    fun onMoveOrCopyGroupClicked(item: UiMealHeader)
    fun onSaveToMyGroupsClicked(item: UiMealHeader)
}
