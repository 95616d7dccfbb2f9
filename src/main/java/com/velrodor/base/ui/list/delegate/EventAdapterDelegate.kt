/*
 * A type-bound delegate that also publishes events of type DE through LiveData, so observers can
 * react to actions raised inside list items.
 */
package com.velrodor.base.ui.list.delegate

import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

import com.velrodor.base.flow.livedata.SingleLiveEvent
import com.velrodor.base.ui.list.base.BaseDelegateItem

import kotlin.reflect.KClass

abstract class EventAdapterDelegate<in T : BaseDelegateItem, DE : DelegateEvent, VB : ViewBinding>(
    type: KClass<T>,
    val eventType: KClass<DE>
) : TypeBoundAdapterDelegate<T, VB>(type) {

    private val _events = SingleLiveEvent<DE>()
    /**
     * Observers get a read-only LiveData view, while only addEvent writes to it.
     */
    val events: LiveData<DE> get() = _events

    fun addEvent(event: DE) {
        // Assigning to LiveData's value must happen on the main thread.
        _events.value = event
    }
}
