/*
 * Keys that identify each field of the food form for its manager and validator.
 */
package com.velrodor.feature.customize_meal.food.validation

enum class CustomizeFoodInput {
    NAME, AMOUNT, UNITS, NOTES, CATEGORIES
}
