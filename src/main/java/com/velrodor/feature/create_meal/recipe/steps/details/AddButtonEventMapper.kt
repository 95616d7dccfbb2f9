/*
 * Turns an add-button click into a screen action, choosing ingredient or step by the click's
 * source and carrying its group title along.
 */
package com.velrodor.feature.create_meal.recipe.steps.details

import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEvent
import com.velrodor.base.ui.delegates.addbutton.AddButtonDelegateEventSource
import com.velrodor.feature.create_meal.recipe.steps.details.interaction.CreateRecipeDetailsAction

object AddButtonEventMapper : (@JvmSuppressWildcards AddButtonDelegateEvent) -> @JvmSuppressWildcards CreateRecipeDetailsAction {

    override fun invoke(it: AddButtonDelegateEvent): CreateRecipeDetailsAction {
        return when (it) {
            is AddButtonDelegateEvent.AddClicked -> {
                // Both branches pass the same ingredientGroupTitle field; as a when expression
                // without else, it must cover every source value.
                when (it.source) {
                    AddButtonDelegateEventSource.INGREDIENT -> CreateRecipeDetailsAction.OnAddIngredientClicked(groupTitle = it.ingredientGroupTitle)
                    AddButtonDelegateEventSource.STEP -> CreateRecipeDetailsAction.OnAddStepClicked(groupTitle = it.ingredientGroupTitle)
                }
            }
        }
    }
}
