/*
 * Maps each meal-header delegate click event to the matching MacroTrackerAction and passes its
 * item through.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.ui.delegates.macrotracker.mealheader.MacroTrackerMealHeaderDelegateEvent
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction

internal object MacroTrackerMealHeaderActionMapper : Function1<MacroTrackerMealHeaderDelegateEvent, MacroTrackerAction> {
    /**
     * Because this when is an expression with no else branch, it must cover every event subtype,
     * so adding a new subtype breaks compilation until it is mapped here.
     */
    override fun invoke(it: MacroTrackerMealHeaderDelegateEvent): MacroTrackerAction = when (it) {
        is MacroTrackerMealHeaderDelegateEvent.OnMoveOrCopyGroupClicked -> MacroTrackerAction.OnMoveOrCopyGroupClicked(it.item)
        is MacroTrackerMealHeaderDelegateEvent.OnSaveToMyGroupsClicked -> MacroTrackerAction.OnSaveToMyGroupsClicked(it.item)
    }
}
