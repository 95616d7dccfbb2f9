/*
 * Carries two strings, data and mealPlan, as a value-equal data class.
 */
package com.velrodor.feature.mealplan.model

data class DestroyMealPlanRequest(
    val data: String,
    val mealPlan: String
)
