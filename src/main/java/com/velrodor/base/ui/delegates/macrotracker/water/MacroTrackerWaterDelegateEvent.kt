/*
 * Events the water delegate sends: an add request with no item, and tap or delete requests that
 * carry the bound entry.
 */
package com.velrodor.base.ui.delegates.macrotracker.water

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class MacroTrackerWaterDelegateEvent : DelegateEvent {
    object OnAddWaterClicked : MacroTrackerWaterDelegateEvent()
    data class OnItemClicked(val item: UiMacroTrackerWater) : MacroTrackerWaterDelegateEvent()
    data class OnDeleteButtonClicked(val item: UiMacroTrackerWater) : MacroTrackerWaterDelegateEvent()
}
