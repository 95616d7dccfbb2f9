/*
 * Drops blank text from the upstream flow by collecting it through the Alt blank-skipping
 * collector; whitespace-only values count as blank.
 */
package com.velrodor.feature.customize_meal.food

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlankFilteringFlowAlt(
    private val upstream: Flow<CharSequence>
) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        upstream.collect(BlankFilteringCollectorAlt(collector))
    }
}
