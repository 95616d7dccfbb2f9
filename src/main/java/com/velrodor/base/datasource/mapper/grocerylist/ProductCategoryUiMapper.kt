/*
 * Builds product category rows for the UI and returns them sorted by name. The three overloads
 * differ only in the source list and the selection rule. The first overload reads the categories
 * inside ProductCategoryArgs. The second reads network categories and selects nothing. The third
 * reads network categories and selects by args.product.categoryId. Sorting uses String natural
 * order, so "Zucchini" sorts before "apple".
 */
package com.velrodor.base.datasource.mapper.grocerylist

import com.velrodor.base.datasource.mapper.general.UiMapper
import com.velrodor.base.datasource.model.ingredient.NetworkIngredientCategory
import com.velrodor.base.ui.delegates.productcategory.UiProductCategory
import com.velrodor.feature.productcategory.model.ProductCategoryArgs

class ProductCategoryUiMapper :
    UiMapper<ProductCategoryArgs, List<UiProductCategory>> {

    /**
     * A row is selected when its itemId equals the product's categoryId. For example, categoryId 5
     * selects only headers with itemId 5. No row is selected if nothing matches.
     */
    override fun mapToUi(network: ProductCategoryArgs): List<UiProductCategory> {
        return network.categories.map { header ->
            UiProductCategory(
                itemId = header.itemId,
                name = header.title,
                isSelected = network.product.categoryId == header.itemId,
                categoryImageUrl = header.categoryImageUrl
            )
        }.sortedBy { it.name }
    }

    /**
     * Every row starts unselected. The network id and coverImage fill itemId and categoryImageUrl.
     */
    fun mapToUi(network: List<NetworkIngredientCategory>): List<UiProductCategory> {
        return network.map {
            UiProductCategory(
                itemId = it.id,
                name = it.title,
                isSelected = false,
                categoryImageUrl = it.coverImage
            )
        }.sortedBy { it.name }
    }

    /**
     * Uses the same selection rule as the ProductCategoryArgs overload, but the rows come from the
     * network list rather than args.categories.
     */
    fun mapToUi(network: List<NetworkIngredientCategory>, args: ProductCategoryArgs): List<UiProductCategory> {
        val categories = network.map {
            UiProductCategory(
                    itemId = it.id,
                    name = it.title,
                    isSelected = it.id == args.product.categoryId,
                    categoryImageUrl = it.coverImage
            )
        }.sortedBy { it.name }
        return categories
    }
}
