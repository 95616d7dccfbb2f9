/*
 * Pairs a selected date with a plan type, both held as strings.
 */
package com.velrodor.feature.mealplan.model

data class MealPlanRequest(
    val selectedDate: String,
    val planType: String
)
