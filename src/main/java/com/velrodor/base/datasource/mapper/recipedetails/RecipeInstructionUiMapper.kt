/*
 * Maps one recipe instruction from the network to the instruction model shown on recipe details.
 */
package com.velrodor.base.datasource.mapper.recipedetails

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.recipe.NetworkRecipeInstruction
import com.velrodor.base.datasource.model.recipedetails.ui.UiRecipeDetailsInstruction

/**
 * Nothing is sorted here, and ordering is carried over for whoever arranges the steps.
 */
class RecipeInstructionUiMapper : UiMapper<NetworkRecipeInstruction, UiRecipeDetailsInstruction> {
    override fun mapToUi(network: NetworkRecipeInstruction): UiRecipeDetailsInstruction {
        // heading, ordering and content are copied
        // unchanged.
        return UiRecipeDetailsInstruction(
                ordering = network.ordering,
                content = network.content,
                heading = network.heading
        )
    }
}
