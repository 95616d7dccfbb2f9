/*
 * Mutable daily goal: numeric value, its display text and a default flag.
 */
package com.velrodor.feature.water.settings.model

data class DailyGoal(
    var value: Int,
    var displayValue: String,
    var isDefault: Boolean,
)
