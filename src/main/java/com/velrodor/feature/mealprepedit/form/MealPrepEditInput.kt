/*
 * Keys for the four meal fields of the edit form.
 */
package com.velrodor.feature.mealprepedit.form

enum class MealPrepEditInput {
    BREAKFAST,
    LUNCH,
    DINNER,
    SNACKS
}
