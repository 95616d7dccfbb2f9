/*
 * Callbacks registered through singleObserve run at most once per set value, because they share
 * one consumed flag.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SimpleLiveEvent<T> : MutableLiveData<T>() {
    private val consumed = AtomicBoolean(false)

    override fun setValue(value: T) {
        // Reset before super.setValue so the new value's dispatch finds it unconsumed.
        consumed.set(false)
        super.setValue(value)
    }

    fun singleObserve(owner: LifecycleOwner, onValue : (T) -> Unit) {
        observe(owner, Observer {
            if (!consumed.get()) {
                onValue(it)
                consumed.set(true)
            }
        })
    }
}
