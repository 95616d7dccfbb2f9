/*
 * A closed set of events from the meal header popup menu, one for each menu entry, each carrying
 * the clicked header item.
 */
package com.velrodor.base.ui.delegates.macrotracker.mealheader

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MacroTrackerMealHeaderDelegateEvent : DelegateEvent {

    data class OnMoveOrCopyGroupClicked(val item: UiMacroTrackerMealHeader) : MacroTrackerMealHeaderDelegateEvent()

    data class OnSaveToMyGroupsClicked(val item: UiMacroTrackerMealHeader) : MacroTrackerMealHeaderDelegateEvent()

}
