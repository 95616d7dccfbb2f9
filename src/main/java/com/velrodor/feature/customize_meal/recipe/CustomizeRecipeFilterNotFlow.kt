/*
 * Presents a flow of nullable text as a flow of CharSequence. Each collect call collects the
 * source anew and hands every upstream value to CustomizeRecipeFilterNotCollector.
 */
package com.velrodor.feature.customize_meal.recipe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomizeRecipeFilterNotFlow(private val source: Flow<CharSequence?>) : kotlinx.coroutines.flow.Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        source.collect(CustomizeRecipeFilterNotCollector(collector))
    }
}
