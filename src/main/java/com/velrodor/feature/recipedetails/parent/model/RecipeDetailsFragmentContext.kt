/*
 * Lists four fixed contexts for the recipe details fragment, and no constant carries any data.
 */
package com.velrodor.feature.recipedetails.parent.model

enum class RecipeDetailsFragmentContext {
    MEAL_PLAN,
    CHOOSE_A_RECIPE,
    FOOD,
    RECIPE_DETAILS,
}
