/*
 * Wraps an entered title in a create-ingredient-group action and posts it through the fragment;
 * the title goes through as given, blank or not.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction

class CreateGroupHandler(
    private val fragment: CreateRecipeDetailsFragment,
) : (@JvmSuppressWildcards String) -> Unit {

    override fun invoke(title: String) {
        fragment.postAction(
            action = CreateRecipeDetailsAction.OnCreateGroupOfIngredients(title = title),
        )
    }
}
