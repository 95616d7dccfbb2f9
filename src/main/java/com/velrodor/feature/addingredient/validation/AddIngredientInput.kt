/*
 * Keys each add-ingredient form field for inputs, model updates and validators.
 */
package com.velrodor.feature.addingredient.validation

enum class AddIngredientInput {
    NAME,
    AMOUNT,
    UNITS,
    NOTES,
    CATEGORIES,
}
