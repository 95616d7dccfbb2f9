/*
 * Turns either a recipe category or a food category from the network into the same
 * UiRecipeCategory, so both render with one item type.
 */
package com.velrodor.base.datasource.mapper.recipecategory

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.fooditems.NetworkFoodCategory
import com.velrodor.base.datasource.model.recipecategory.NetworkRecipeCategory
import com.velrodor.base.ui.delegates.categorybyheadings.UiRecipeCategory

class RecipeCategoryUiMapper : UiMapper<NetworkRecipeCategory, UiRecipeCategory> {
    override fun mapToUi(network: NetworkRecipeCategory): UiRecipeCategory {
        return UiRecipeCategory(
            itemId = network.id,
            title = network.title,
            image = network.coverImage,
            blurHash = network.blurhash
        )
    }

    /**
     * This overload is not part of UiMapper, so callers reach it directly. The food model spells
     * its field blurHash where the recipe model has blurhash.
     */
    fun mapToUi(network: NetworkFoodCategory): UiRecipeCategory {
        return UiRecipeCategory(
            itemId = network.id,
            title = network.title,
            image = network.coverImage,
            blurHash = network.blurHash
        )
    }
}
