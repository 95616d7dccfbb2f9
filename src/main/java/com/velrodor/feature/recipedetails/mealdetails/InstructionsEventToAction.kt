/*
 * Maps an instruction link click to BaseRecipeDetailsAction.OnUrlSpanClicked with the clicked
 * link, the same action produced for ingredient links.
 */
package com.velrodor.feature.recipedetails.mealdetails

import com.velrodor.base.ui.delegates.instructions.InstructionsDelegateEvent
import com.velrodor.feature.recipedetails.base.interaction.BaseRecipeDetailsAction
import com.velrodor.feature.recipedetails.base.interaction.MealDetailsAction

internal object InstructionsEventToAction : (InstructionsDelegateEvent) -> MealDetailsAction {

    /**
     * This when is exhaustive without else, so a new instruction event needs its own branch.
     */
    override fun invoke(it: InstructionsDelegateEvent): MealDetailsAction = when (it) {
        is InstructionsDelegateEvent.OnInstructionLinkClicked -> {
            BaseRecipeDetailsAction.OnUrlSpanClicked(it.link)
        }
    }

}
