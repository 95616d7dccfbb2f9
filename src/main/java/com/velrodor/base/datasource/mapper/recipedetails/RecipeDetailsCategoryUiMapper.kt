/*
 * Maps a recipe details category to its UI model, converting the optional heading through
 * RecipeHeadingUiMapper and the timestamps to Joda DateTime.
 */
package com.velrodor.base.datasource.mapper.recipedetails

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsCategory
import com.velrodor.base.datasource.model.recipedetails.ui.UiRecipeDetailsCategory
import org.joda.time.DateTime

class RecipeDetailsCategoryUiMapper(
        private val headingUiMapper: RecipeHeadingUiMapper
) : UiMapper<NetworkRecipeDetailsCategory, UiRecipeDetailsCategory> {
    override fun mapToUi(network: NetworkRecipeDetailsCategory): UiRecipeDetailsCategory {
        // A null heading or timestamp stays null. DateTime.parse reads ISO-8601 strings and throws
        // IllegalArgumentException on a malformed one, which fails the whole mapping.
        return UiRecipeDetailsCategory(
                id = network.id,
                name = network.name,
                heading = network.heading?.let { networkHeading -> headingUiMapper.mapToUi(networkHeading) },
                displayName = network.displayName,
                status = network.status,
                slug = network.slug,
                createdAt = network.createdAt?.let { DateTime.parse(it) },
                updatedAt = network.updatedAt?.let { DateTime.parse(it) }
        )
    }
}
