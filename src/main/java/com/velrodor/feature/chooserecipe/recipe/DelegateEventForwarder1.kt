/*
 * Forwards each delegate event into a shared SingleLiveEvent. It does this by assigning the event
 * as that merger's value.
 */
package com.velrodor.feature.chooserecipe.recipe

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

class DelegateEventForwarder1(private val merger: SingleLiveEvent<DelegateEvent>) : (DelegateEvent) -> Unit {
    override fun invoke(event: DelegateEvent) {
        // The forwarder keeps no state; everything it receives goes straight into the merger.
        merger.value = event
    }
}
