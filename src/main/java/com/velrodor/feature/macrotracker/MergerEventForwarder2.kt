package com.velrodor.feature.macrotracker

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

// Forwards a delegate event into the merged live event.
class MergerEventForwarder2(
    private val merger: SingleLiveEvent<Any>,
) : (DelegateEvent) -> Unit {
    override fun invoke(event: DelegateEvent) {
        // Each call overwrites the merged value, so events from all sources share one slot.
        merger.value = event
    }
}
