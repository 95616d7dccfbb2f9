/*
 * Identifies the two details form fields; the validator and form manager both key on these values.
 */
package com.velrodor.feature.create_meal.recipe.steps.details.form

enum class CreateRecipedDetailsInput {
    OF_SERVINGS, SERVING_SIZE
}
