/*
 * Maps the water-header settings click event to MacroTrackerAction.OnWaterSettingsClicked.
 */
package com.velrodor.feature.macrotracker

import com.velrodor.base.ui.delegates.macrotracker.water_header.MacroTrackerWaterHeaderDelegateEvent
import com.velrodor.feature.macrotracker.interaction.MacroTrackerAction

internal object MacroTrackerWaterHeaderActionMapper : Function1<MacroTrackerWaterHeaderDelegateEvent, MacroTrackerAction> {
    override fun invoke(it: MacroTrackerWaterHeaderDelegateEvent): MacroTrackerAction = when (it) {
        // The event is compared by equality rather than with is, because it is a single instance,
        // and the when must stay exhaustive.
        MacroTrackerWaterHeaderDelegateEvent.OnWaterSettingsClicked -> MacroTrackerAction.OnWaterSettingsClicked
    }
}
