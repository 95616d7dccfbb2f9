/*
 * Maps each of the three added-step delegate events one-to-one onto a screen action: adding a
 * step, opening a step or deleting a step.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegateEvent
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction

object AddedStepEventMapper : (@JvmSuppressWildcards AddedStepDelegateEvent) -> CreateRecipeDetailsAction {

    override fun invoke(it: AddedStepDelegateEvent): CreateRecipeDetailsAction {
        return when (it) {
            is AddedStepDelegateEvent.AddStepClicked -> {
                // The event's heading is passed on as the group title.
                CreateRecipeDetailsAction.OnAddStepClicked(groupTitle = it.heading)
            }
            is AddedStepDelegateEvent.StepClicked -> {
                // Clicking and deleting both pass the same step object through unchanged.
                CreateRecipeDetailsAction.OnStepClicked(step = it.step)
            }
            is AddedStepDelegateEvent.DeleteStepClicked -> {
                CreateRecipeDetailsAction.OnDeleteStepClicked(step = it.step)
            }
        }
    }
}
