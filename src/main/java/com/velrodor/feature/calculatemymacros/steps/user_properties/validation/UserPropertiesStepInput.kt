/*
 * Names the four fields of the user properties form step, used to key validation rules and model
 * updates.
 */
package com.velrodor.feature.calculatemymacros.steps.user_properties.validation

enum class UserPropertiesStepInput {
    AGE,
    HEIGHT,
    INCHES,
    WEIGHT
}
