/*
 * Forwards every delegate event it receives by setting it as the value of the given
 * SingleLiveEvent.
 */
package com.velrodor.feature.searchmeals.kids

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

class DelegateEventForwarder(
    private val merger: SingleLiveEvent<DelegateEvent>
) : (DelegateEvent) -> Unit {
    override fun invoke(delegateEvent: DelegateEvent) {
        merger.value = delegateEvent
    }
}
