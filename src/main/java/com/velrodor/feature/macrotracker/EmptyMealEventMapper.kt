/*
 * Maps the empty-meal delegate's event to a MacroTrackerAction carrying the same item; the when
 * has no else branch, so each new event type must be mapped before this compiles.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.ui.delegates.macrotracker.emptymeal.EmptyMealDelegateEvent
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction

object EmptyMealEventMapper : (EmptyMealDelegateEvent) -> MacroTrackerAction {
    override fun invoke(it: EmptyMealDelegateEvent): MacroTrackerAction =
        when (it) {
            is EmptyMealDelegateEvent.OnAddMealButtonClicked -> {
                MacroTrackerAction.OnAddMealButtonClicked(it.item)
            }
        }
}
