/*
 * Maps the empty-water delegate's add click to the argument-free OnAddWaterClicked action; with no
 * else branch, any new event type must be mapped before this compiles.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.ui.delegates.macrotracker.empty_water.EmptyWaterDelegateEvent
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction

object EmptyWaterEventMapper : (EmptyWaterDelegateEvent) -> MacroTrackerAction {
    override fun invoke(it: EmptyWaterDelegateEvent): MacroTrackerAction =
        when (it) {
            is EmptyWaterDelegateEvent.OnAddWaterClicked -> {
                MacroTrackerAction.OnAddWaterClicked
            }
        }
}
