/*
 * MutableLiveData that hands each set value to at most one observer. setValue raises pending, and
 * only the first wrapper to clear it with compareAndSet delivers the value.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bugfender.sdk.Bugfender

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Bugfender.w(javaClass.simpleName, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Setting null still raises pending, so an observer receives null as a bare signal.
        value = null
    }
}
