/*
 * Maps an ingredient category from the network to its UI model, copying fields and parsing
 * timestamps into Joda DateTime.
 */
package com.velrodor.base.datasource.mapper.recipedetails

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.recipedetails.network.NetworkRecipeDetailsIngredientCategory
import com.velrodor.base.datasource.model.recipedetails.ui.UiRecipeDetailsIngredientCategory
import org.joda.time.DateTime

class RecipeDetailsIngredientCategoryUiMapper : UiMapper<NetworkRecipeDetailsIngredientCategory, UiRecipeDetailsIngredientCategory> {
    override fun mapToUi(network: NetworkRecipeDetailsIngredientCategory): UiRecipeDetailsIngredientCategory {
        // A null createdAt or updatedAt stays null. A string that DateTime.parse cannot read as
        // ISO-8601 throws IllegalArgumentException out of mapToUi.
        return UiRecipeDetailsIngredientCategory(
                id = network.id,
                name = network.name,
                position = network.position,
                slug = network.slug,
                status = network.status,
                createdAt = network.createdAt?.let { DateTime.parse(it) },
                updatedAt = network.updatedAt?.let { DateTime.parse(it) }
        )
    }
}
