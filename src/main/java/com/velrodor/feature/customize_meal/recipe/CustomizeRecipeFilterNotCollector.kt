/*
 * Wraps a downstream FlowCollector and drops null and blank emissions. Every other value is
 * forwarded in order, once each, as non-null text.
 */
package com.velrodor.feature.customize_meal.recipe

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only text that is not null or blank, so "  " and null are dropped while "a " goes
 * through unchanged.
 */
class CustomizeRecipeFilterNotCollector(
    private val downstream: FlowCollector<CharSequence>,
) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        if (!value.isNullOrBlank()) {
            // The contract of isNullOrBlank lets value be passed here as non-null without a cast.
            downstream.emit(value)
        }
    }
}
