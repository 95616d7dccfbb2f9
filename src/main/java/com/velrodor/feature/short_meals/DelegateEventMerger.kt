/*
 * Passes each DelegateEvent it is invoked with straight into one SingleLiveEvent by setting its
 * value, so several delegates can share one event stream.
 */
package com.velrodor.feature.short_meals

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

private class DelegateEventMerger(
    private val merger: SingleLiveEvent<DelegateEvent>
) : (DelegateEvent) -> Unit {

    override operator fun invoke(delegateEvent: DelegateEvent) {
        merger.value = delegateEvent
    }
}
