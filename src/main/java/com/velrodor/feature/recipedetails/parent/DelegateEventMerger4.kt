/*
 * Writes each delegate event into the injected SingleLiveEvent, so every merger given the same one
 * feeds a single stream.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

class DelegateEventMerger4(
    private val merger: SingleLiveEvent<DelegateEvent>,
) : (DelegateEvent) -> Unit {

    override fun invoke(event: DelegateEvent) {
        merger.value = event
    }
}
