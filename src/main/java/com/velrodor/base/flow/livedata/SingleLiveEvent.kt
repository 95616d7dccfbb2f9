/*
 * A LiveData for one-shot events, built by wrapping every observer. setValue raises a shared
 * pending flag, and the wrappers of lifecycle observers consume it. The wrappers of forever
 * observers only skip the replay that happens on subscribe. The wrappers map links each caller's
 * observer to its wrapper, so removal works whether LiveData passes in the original observer or
 * the wrapper.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MediatorLiveData whose values are events: each value set is delivered once, to one lifecycle
 * observer and to every forever observer, and an observer that subscribes later does not get the
 * stale one. Sources added with addSource are only listened to while the event itself is observed.
 */
class SingleLiveEvent<T> : MediatorLiveData<T>() {

    /**
     * Stays set when a value arrives while no lifecycle observer is active, so the first lifecycle
     * observer to become active receives that value.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Several lifecycle observers share one flag, so only one of them sees each value.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = Observer<T> {
            // Clearing the flag on delivery hands each value to the first active observer only.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    /** Observers (lifecycle ones and a MediatorLiveData's sources) by what they were added as, so removeObserver finds them. */
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun observeForever(observer: Observer<in T>) {
        // A forever observer (a mediator plugging in later, a view model's listener) is not handed the
        // stale value on adding, but gets every value set after, as each listener of a publisher must.
        var adding = true
        // super.observeForever dispatches the current value synchronously, and adding swallows it.
        // Later values pass straight through without checking pending.
        val wrapper = Observer<T> { if (!adding) observer.onChanged(it) }
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
        adding = false
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData removes a destroyed owner's observer by its wrapper, so that entry goes too.
        val added: Observer<in T> = wrappers.remove(observer) ?: observer.also { wrappers.values.remove(it) }
        super.removeObserver(added)
    }

    override fun setValue(t: T?) {
        // Set before super.setValue, which dispatches to the observers synchronously.
        pending.set(true)
        super.setValue(t)
    }
}
