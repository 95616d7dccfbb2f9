package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.ui.delegates.addedstep.AddedStepDelegateEvent
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction

/**
 * Converts [AddedStepDelegateEvent] UI events into [CustomizeRecipeAction]s.
 */
internal val AddedStepEventToAction: (AddedStepDelegateEvent) -> CustomizeRecipeAction =
    { event ->
        when (event) {
            is AddedStepDelegateEvent.AddStepClicked -> CustomizeRecipeAction.OnAddStepClicked(
                groupTitle = event.heading
            )

            is AddedStepDelegateEvent.StepClicked -> CustomizeRecipeAction.OnStepClicked(
                step = event.step
            )

            is AddedStepDelegateEvent.DeleteStepClicked -> CustomizeRecipeAction.OnDeleteStepClicked(
                step = event.step
            )
        }
    }
