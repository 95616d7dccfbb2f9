/*
 * Turns a button delegate click into BaseRecipeDetailsAction.OnButtonClicked, passing the button
 * type through unchanged, so one action covers every button.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.ui.delegates.button.ButtonDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction

internal object ButtonEventToAction : (ButtonDelegateEvent) -> MealDetailsAction {

    override fun invoke(it: ButtonDelegateEvent): MealDetailsAction = when (it) {
        is ButtonDelegateEvent.OnButtonClicked -> BaseRecipeDetailsAction.OnButtonClicked(it.buttonType)
    }

}
