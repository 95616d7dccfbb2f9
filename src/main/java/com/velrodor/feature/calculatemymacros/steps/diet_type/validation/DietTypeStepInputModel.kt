/*
 * Holds the step's raw net carbs text, which stays empty until a field update copies input in.
 */
package com.velrodor.feature.calculatemymacros.steps.diet_type.validation

data class DietTypeStepInputModel(
    val netCarbs: String = ""
)
