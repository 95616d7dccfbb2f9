/*
 * Maps an ingredient link click to BaseRecipeDetailsAction.OnUrlSpanClicked carrying the clicked
 * link. InstructionsEventToAction produces the same action for instruction links.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction

internal object IngredientEventToAction : (IngredientEntryDelegateEvent) -> MealDetailsAction {

    /**
     * With no else branch, any new ingredient event type must get a branch here before this
     * compiles.
     */
    override fun invoke(it: IngredientEntryDelegateEvent): MealDetailsAction = when (it) {
        is IngredientEntryDelegateEvent.OnIngredientLinkClicked -> {
            BaseRecipeDetailsAction.OnUrlSpanClicked(it.link)
        }
    }

}
