/*
 * Raw text of each food form field, all empty until updated.
 */
package com.velrodor.feature.customize_meal.food.validation

data class CustomizeFoodInputModel(
    val name: String = "",
    val amount: String = "",
    val units: String = "",
    val notes: String = "",
    val category: String = "",
)
