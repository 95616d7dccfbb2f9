/*
 * Function object that hands each DelegateEvent it is invoked with straight to the given
 * SingleLiveEvent merger via setValue.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

class EventsOfType4(private val merger: SingleLiveEvent<DelegateEvent>) : (DelegateEvent) -> Unit {
    override fun invoke(event: DelegateEvent) {
        merger.setValue(event)
    }
}
