/*
 * Maps add-button clicks from the recipe list delegate to recipe actions, choosing the action by
 * the event's source. Both the INGREDIENT and STEP branches pass the event's ingredientGroupTitle,
 * so the new item lands in that group.
 */
package com.velrodor.feature.customize_meal.recipe

import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEvent
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEventSource
import com.velrodor.feature.customize_meal.recipe.interaction.CustomizeRecipeAction

/**
 * Converts [AddButtonDelegateEvent] UI events into [CustomizeRecipeAction]s.
 */
internal val AddButtonEventToAction: (AddButtonDelegateEvent) -> CustomizeRecipeAction = { event ->
    when (event) {
        is AddButtonDelegateEvent.AddClicked -> when (event.source) {
            AddButtonDelegateEventSource.INGREDIENT -> {
                CustomizeRecipeAction.OnAddIngredientClicked(event.ingredientGroupTitle)
            }

            AddButtonDelegateEventSource.STEP -> {
                CustomizeRecipeAction.OnAddStepClicked(event.ingredientGroupTitle)
            }
        }
    }
}
