/*
 * Converts a network ingredient category into its UI model, copying id and title as given and
 * replacing a missing slug with an empty string.
 */
package com.velrodor.base.datasource.mapper.ingredient

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.feature.addingredient.model.UiIngredientCategory

class IngredientCategoryUiMapper : UiMapper<NetworkIngredientCategory, UiIngredientCategory> {
    override fun mapToUi(network: NetworkIngredientCategory): UiIngredientCategory {
        return UiIngredientCategory(network.id, network.title, network.slug.orEmpty())
    }

}
