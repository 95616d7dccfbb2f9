/*
 * Hands every delegate event to the shared SingleLiveEvent by setting its value, merging this
 * source into the one observed stream.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.delegate.DelegateEvent

class DelegateEventForwarder5(
    private val merger: SingleLiveEvent<DelegateEvent>,
) : (@JvmSuppressWildcards DelegateEvent) -> Unit {

    override fun invoke(event: DelegateEvent) {
        merger.value = event
    }
}
