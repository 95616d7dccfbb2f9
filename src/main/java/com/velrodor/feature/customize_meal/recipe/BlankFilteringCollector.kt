package com.velrodor.feature.customize_meal.recipe

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] decorator that discards null, empty or blank strings before forwarding
 * to the downstream collector.
 *
 * Uses Kotlin's [isNullOrBlank] (stdlib `CharSequence` extension) to handle whitespace-only strings.
 */
class BlankFilteringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T must be a text type, or the cast throws. "  " is dropped, "a " is forwarded.
        val isBlank = (value as CharSequence?).isNullOrBlank()
        if (!isBlank) {
            downstream.emit(value)
        }
    }
}
