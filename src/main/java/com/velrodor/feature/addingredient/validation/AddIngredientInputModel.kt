/*
 * Holds the raw text of each form field, and every value starts empty.
 */
package com.velrodor.feature.addingredient.validation

data class AddIngredientInputModel(
    val name: String = "",
    val amount: String = "",
    val units: String = "",
    val notes: String = "",
    val category: String = "",
)
