/*
 * Turns every add-button click into an add-step action, whatever its source, and carries the
 * click's ingredientGroupTitle as the group title.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEvent
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction

object AddButtonStepMapper : (@JvmSuppressWildcards AddButtonDelegateEvent) -> @JvmSuppressWildcards CreateRecipeDetailsAction {

    override fun invoke(it: AddButtonDelegateEvent): CreateRecipeDetailsAction {
        return when (it) {
            is AddButtonDelegateEvent.AddClicked -> {
                // The source is never read, so an ingredient-sourced click also becomes
                // OnAddStepClicked.
                CreateRecipeDetailsAction.OnAddStepClicked(groupTitle = it.ingredientGroupTitle)
            }
        }
    }
}
