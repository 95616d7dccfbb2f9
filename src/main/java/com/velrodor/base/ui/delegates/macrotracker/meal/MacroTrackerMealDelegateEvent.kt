/*
 * Lists the events a meal list item raises as DelegateEvent values; five carry the
 * UiMacroTrackerMeal they concern, so a receiver acts on that exact entry.
 */
package com.velrodor.base.ui.delegates.macrotracker.meal

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MacroTrackerMealDelegateEvent : DelegateEvent {
    data class OnMealItemClicked(val item: UiMacroTrackerMeal) : MacroTrackerMealDelegateEvent()
    data class OnMoveOrCopyButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerMealDelegateEvent()
    data class OnAddMealButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerMealDelegateEvent()
    data class OnDeleteButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerMealDelegateEvent()
    data class OnFavouriteButtonClicked(val item: UiMacroTrackerMeal) : MacroTrackerMealDelegateEvent()
    /**
     * Has no payload, so a swipe event does not name which meal was swiped.
     */
    object OnItemSwipe : MacroTrackerMealDelegateEvent()
}
