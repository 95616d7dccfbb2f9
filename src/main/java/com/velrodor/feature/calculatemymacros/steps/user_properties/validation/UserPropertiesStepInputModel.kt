/*
 * Holds the raw text of the four form fields, each starting empty until a field update replaces
 * it.
 */
package com.velrodor.feature.calculatemymacros.steps.user_properties.validation

data class UserPropertiesStepInputModel(
    val age: String = "",
    val height: String = "",
    val inches: String = "",
    val weight: String = ""
)
