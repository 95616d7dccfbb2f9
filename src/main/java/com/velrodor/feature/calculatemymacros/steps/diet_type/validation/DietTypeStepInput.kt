/*
 * Names the diet type step's single form field, used as the key for validation and updates.
 */
package com.velrodor.feature.calculatemymacros.steps.diet_type.validation

enum class DietTypeStepInput {
    NET_CARBS
}
