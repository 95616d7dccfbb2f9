/*
 * Events from the water header row; OnWaterSettingsClicked fires when the popup's settings item is
 * chosen.
 */
package com.velrodor.base.ui.delegates.macrotracker.water_header

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MacroTrackerWaterHeaderDelegateEvent : DelegateEvent {
    object OnWaterSettingsClicked : MacroTrackerWaterHeaderDelegateEvent()
}
