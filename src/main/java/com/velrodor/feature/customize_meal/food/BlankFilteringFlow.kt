/*
 * Wraps an upstream text flow so collectors receive only non-blank values; each collect
 * re-collects upstream through a filtering collector.
 */
package com.velrodor.feature.customize_meal.food

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlankFilteringFlow(
    private val upstream: Flow<CharSequence>
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect(BlankFilteringCollector(collector))
    }
}
