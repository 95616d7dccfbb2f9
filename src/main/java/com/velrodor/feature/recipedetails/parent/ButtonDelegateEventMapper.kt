/*
 * Turns a button delegate click into the recipe details action that carries the clicked button
 * type.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.ui.delegates.button.ButtonDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction

internal object ButtonDelegateEventMapper : (ButtonDelegateEvent) -> RecipeDetailsAction {

    /**
     * This when has one branch and no else, so it compiles only while OnButtonClicked is the sole
     * event subtype.
     */
    override fun invoke(event: ButtonDelegateEvent): RecipeDetailsAction = when (event) {
        is ButtonDelegateEvent.OnButtonClicked -> BaseRecipeDetailsAction.OnButtonClicked(event.buttonType)
    }
}
