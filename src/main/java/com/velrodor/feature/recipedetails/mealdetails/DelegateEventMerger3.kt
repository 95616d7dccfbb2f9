/*
 * Forwards every delegate event it receives into the SingleLiveEvent it was given by assigning its
 * value, so that holder receives this source's events.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

internal class DelegateEventMerger3(
    private val merger: SingleLiveEvent<DelegateEvent>
) : (DelegateEvent) -> Unit {

    override fun invoke(event: DelegateEvent) {
        merger.value = event
    }

}
