/*
 * Base for the source-backed LiveData classes. refresh asks the subclass for a fresh Source and
 * passes it to its proceed. When isSingleLiveEvent is true, observers are wrapped so each set
 * value reaches only one of them through the pending flag.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bugfender.sdk.Bugfender

import java.util.concurrent.atomic.AtomicBoolean

/**
 * R is the concrete subclass, which proceed returns.
 */
abstract class SourceLiveData<T, T2, S : SourceLiveData.Source<T>, R : SourceLiveData<T, T2, S, R>> : MutableLiveData<T2>() {

    private val pending = AtomicBoolean(false)

    fun refresh() {
        proceed(createSource())
    }

    @Suppress("UNCHECKED_CAST")
    override fun observe(owner: LifecycleOwner, observer: Observer<in T2>) {
        if (isSingleLiveEvent()) {
            if (hasActiveObservers()) {
                Bugfender.w(javaClass.simpleName,
                    "Multiple observers registered but only one will be notified of changes.")
            }

            super.observe(owner, Observer {
                // Only the wrapper that flips pending from true to false forwards the value. The
                // others, and any later re-observation, see false and drop it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(it!!)
                }
            })
        } else {
            super.observe(owner, observer)
        }
    }

    override fun setValue(t: T2) {
        pending.set(true)
        super.setValue(t)
    }

    abstract fun isSingleLiveEvent(): Boolean

    protected abstract fun proceed(source: S): R
    protected abstract fun createSource(): S

    interface Source<T>
}
