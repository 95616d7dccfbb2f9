/*
 * Pairs a date with the plan-type query string passed to getDayMacros.
 */
package com.velrodor.feature.totalmacros.model

internal data class GetDayMacrosRequest(
    val date: String,
    val mealPlanType: String
)
