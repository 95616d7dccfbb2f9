/*
 * Maps the three water-row delegate events to tracker actions: add becomes OnAddWaterClicked,
 * delete becomes OnDeleteWaterClicked and item click becomes OnWaterEntryClicked, the last two
 * carrying the row's item.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.ui.delegates.macrotracker.water.MacroTrackerWaterDelegateEvent
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction

object WaterEventMapper : (MacroTrackerWaterDelegateEvent) -> MacroTrackerAction {
    override fun invoke(it: MacroTrackerWaterDelegateEvent): MacroTrackerAction =
        when (it) {
            is MacroTrackerWaterDelegateEvent.OnAddWaterClicked -> {
                // This is the same argument-free action that EmptyWaterEventMapper produces for
                // its add click.
                MacroTrackerAction.OnAddWaterClicked
            }
            is MacroTrackerWaterDelegateEvent.OnDeleteButtonClicked -> {
                MacroTrackerAction.OnDeleteWaterClicked(it.item)
            }
            is MacroTrackerWaterDelegateEvent.OnItemClicked -> {
                MacroTrackerAction.OnWaterEntryClicked(it.item)
            }
        }
}
