package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

// Forwards every delegate event into the shared merger
class DelegateEventMerger1(
    private val merger: SingleLiveEvent<DelegateEvent>,
) : (DelegateEvent) -> Unit {

    override fun invoke(event: DelegateEvent) {
        // Each event replaces the merger's current value; nothing here queues, filters or tags
        // events.
        merger.value = event
    }
}
