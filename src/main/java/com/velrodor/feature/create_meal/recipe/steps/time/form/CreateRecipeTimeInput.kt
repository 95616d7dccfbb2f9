package com.velrodor.feature.create_meal.recipe.steps.time.form

/**
 * Enum class representing the different time input types in the form.
 *
 * This class uses an enum to define the different time input fields in the "Create a Recipe" form.
 * It maps each enum value to a corresponding input field for easier access and management.
 * 1. PREP_TIME: Input for the time required to prepare the recipe.
 * 2. COOK_TIME: Input for the time required to cook the recipe.
 * 3. TOTAL_TIME: Input for the total time required to complete the recipe.
 */
enum class CreateRecipeTimeInput {
    /**
     * Adding an entry requires new branches in CreateRecipeTimeValidator, whose when expressions
     * over this enum must be exhaustive.
     */
    PREP_TIME,
    COOK_TIME,
    TOTAL_TIME
}
