/*
 * Maps a recipe ingredient to its UI model, delegating its optional category to
 * RecipeDetailsIngredientCategoryUiMapper and parsing timestamps into Joda DateTime.
 */
package com.velrodor.base.datasource.mapper.recipedetails

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsIngredient
import com.velrodor.base.datasource.model.recipedetails.ui.UiRecipeDetailsIngredient
import org.joda.time.DateTime

class RecipeDetailsIngredientUiMapper(
        private val categoryUiMapper: RecipeDetailsIngredientCategoryUiMapper
) : UiMapper<NetworkRecipeDetailsIngredient, UiRecipeDetailsIngredient> {
    override fun mapToUi(network: NetworkRecipeDetailsIngredient): UiRecipeDetailsIngredient {
        // Only category and the two timestamps are transformed, and the rest, including heading,
        // is copied as is. A missing category or date stays null, while an unparsable date string
        // throws from DateTime.parse.
        return UiRecipeDetailsIngredient(
                id = network.id,
                type = network.type,
                name = network.name,
                heading = network.heading,
                amount = network.amount,
                unit = network.unit,
                notes = network.notes,
                link = network.link,
                category = network.category?.let { categoryUiMapper.mapToUi(it) },
                createdAt = network.createdAt?.let { DateTime.parse(it) },
                updatedAt = network.updatedAt?.let { DateTime.parse(it) }
        )
    }
}
