package com.velrodor.feature.customize_meal.food

import kotlinx.coroutines.flow.FlowCollector

internal class BlankFilteringCollector(
    private val collector: FlowCollector<CharSequence>
) : FlowCollector<CharSequence> {
    // Passes on only values that are not blank
    override suspend fun emit(value: CharSequence) {
        // Whitespace-only text such as "  " is dropped, as well as empty text.
        if (value.isNotBlank()) {
            collector.emit(value)
        }
    }
}
