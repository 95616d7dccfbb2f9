/*
 * Keys the four meal-time instruction fields of the recipe prep form.
 */
package com.velrodor.feature.create_meal.recipe.steps.prep.form

enum class CreateRecipePrepInput {
    BREAKFAST,
    LUNCH,
    DINNER,
    SNACK
}
