/*
 * Events the empty water row can send: just a tap, carrying its item.
 */
package com.velrodor.base.ui.delegates.macrotracker.empty_water

import com.velrodor.base.ui.list.delegate.DelegateEvent

sealed class EmptyWaterDelegateEvent : DelegateEvent {
    data class OnAddWaterClicked(val item: UiEmptyWater) : EmptyWaterDelegateEvent()
}
