/*
 * Maps an ingredient link click to the generic URL span action, so ingredient links and
 * instruction links are handled by the same action.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.ui.delegates.ingredients.IngredientEntryDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction

internal object IngredientLinkMapper : (IngredientEntryDelegateEvent) -> RecipeDetailsAction {

    /**
     * This when is exhaustive with a single branch, so any new event subtype must be mapped here
     * before the code compiles.
     */
    override fun invoke(event: IngredientEntryDelegateEvent): RecipeDetailsAction = when (event) {
        is IngredientEntryDelegateEvent.OnIngredientLinkClicked -> BaseRecipeDetailsAction.OnUrlSpanClicked(event.link)
    }
}
