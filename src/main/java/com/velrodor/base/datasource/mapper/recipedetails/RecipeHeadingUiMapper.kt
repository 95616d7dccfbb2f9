/*
 * Maps a recipe heading from the network to the heading model used on recipe details, keeping id,
 * name and position.
 */
package com.velrodor.base.datasource.mapper.recipedetails

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.recipe.NetworkRecipeHeading
import com.velrodor.base.datasource.model.recipedetails.ui.UiRecipeDetailsHeading

/**
 * RecipeDetailsCategoryUiMapper uses this for its optional heading.
 */
class RecipeHeadingUiMapper : UiMapper<NetworkRecipeHeading, UiRecipeDetailsHeading> {
    override fun mapToUi(network: NetworkRecipeHeading): UiRecipeDetailsHeading {
        return UiRecipeDetailsHeading(
                id = network.id,
                name = network.name,
                position = network.position
        )
    }
}
