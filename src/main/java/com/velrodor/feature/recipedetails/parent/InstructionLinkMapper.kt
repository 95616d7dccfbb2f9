/*
 * Maps an instruction link click to OnUrlSpanClicked with the same link, which is the action
 * ingredient links produce as well.
 */
package com.velrodor.feature.recipedetails.parent

import com.velrodor.base.ui.delegates.instructions.InstructionsDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.RecipeDetailsAction

internal object InstructionLinkMapper : (InstructionsDelegateEvent) -> RecipeDetailsAction {

    /**
     * This when lists one subtype and no else, so it stays exhaustive only while that subtype is
     * the only one.
     */
    override fun invoke(event: InstructionsDelegateEvent): RecipeDetailsAction = when (event) {
        is InstructionsDelegateEvent.OnInstructionLinkClicked -> BaseRecipeDetailsAction.OnUrlSpanClicked(event.link)
    }
}
