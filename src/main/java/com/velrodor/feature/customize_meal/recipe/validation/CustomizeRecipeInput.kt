/*
 * Names every recipe form field, serving as the keys FormManager's inputs map uses to find each
 * view.
 */
package com.velrodor.feature.customize_meal.recipe.validation

enum class CustomizeRecipeInput {
    NAME,
    DESCRIPTION,
    PREP_TIME,
    COOK_TIME,
    TOTAL_TIME,
    OF_SERVINGS,
    SERVING_SIZE,
    BREAKFAST_PREP_INSTRUCTIONS,
    LUNCH_PREP_INSTRUCTIONS,
    DINNER_PREP_INSTRUCTIONS,
    SNACK_PREP_INSTRUCTIONS
}
