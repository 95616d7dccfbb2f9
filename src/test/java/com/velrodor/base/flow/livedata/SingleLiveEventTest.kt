/*
 * Exercises SingleLiveEvent on Robolectric with owners that are resumed from the start, so each
 * observer is active as soon as it registers. One event gets three observers in turn and one
 * MutableLiveData source. The lists the observers append to record what each one receives: a value
 * goes only to the first observer that sees it, whether it was set before observing, set directly,
 * or forwarded from a source.
 */
package com.velrodor.base.flow.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleLiveEventTest {

    /**
     * A minimal lifecycle owner that is already RESUMED, so LiveData delivers to its observer at
     * once instead of waiting for a start.
     */
    private class Owner : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndSourcesAreForwarded() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()

        // A value set before anyone observes is delivered once, to the first observer.
        event.value = "before"
        event.observe(Owner()) { first += it }
        // The second observer registers after the first has taken "before", and "after" also goes
        // only to the first, so this list stays empty.
        event.observe(Owner()) { second += it }
        event.value = "after"

        // Values of an added source come through as events too.
        val source = MutableLiveData<String>()
        // The callback sets the event's own value, so the source's values pass through the same
        // once-only delivery as direct sets.
        event.addSource(source) { event.value = it }
        source.value = "from source"

        assertEquals(listOf("before", "after", "from source"), first)
        assertEquals(emptyList<String>(), second)

        // A late observer does not get the stale value.
        val late = mutableListOf<String>()
        // Registering after the last value was consumed delivers nothing, whereas plain LiveData
        // would replay its current value to a new observer.
        event.observe(Owner()) { late += it }
        assertEquals(emptyList<String>(), late)
    }
}
