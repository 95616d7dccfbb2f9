package com.velrodor.feature.chooserecipe.cookbook

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

// Forwards each delegate event into the merged event stream.
class DelegateEventForwarder(
    private val merger: SingleLiveEvent<DelegateEvent>
) : (DelegateEvent) -> Unit {

    /**
     * Every delegate writes to this one holder, so a newer event replaces the previous value.
     */
    override fun invoke(value: DelegateEvent) {
        merger.value = value
    }
}
