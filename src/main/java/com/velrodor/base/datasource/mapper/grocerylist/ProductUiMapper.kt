/*
 * Converts grocery items into product rows, one per item that has a category. Items without a
 * category are dropped, so the output can be shorter than the input. arg lists the product ids
 * whose update is in progress.
 */
package com.velrodor.base.datasource.mapper.grocerylist

import com.velrodor.base.datasource.mapper.general.UiMapperWithArg
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.ui.delegates.product.UiProduct

class ProductUiMapper :
    UiMapperWithArg<List<NetworkGroceryItem>, List<Long>, List<UiProduct>> {
    /**
     * arg.contains is a linear search run once per row. An id in arg that matches no item has no
     * effect.
     */
    override fun mapToUi(
        network: List<NetworkGroceryItem>,
        arg: List<Long>
    ): List<UiProduct> {
        // Filtering first keeps the later category!! calls from throwing. If no item has a
        // category, the result is an empty list.
        return network.filter { it.category != null }.map {
            // A missing amount or unit becomes an empty string, e.g. amount "2" with no unit gives
            // "2 ". Every row uses the first categorised item's category image.
            UiProduct(
                itemId = it.id,
                amount = it.amount.orEmpty(),
                amountWithUnit = "${it.amount.orEmpty()} ${it.unit.orEmpty()}",
                category = it.category!!.title,
                categoryId = it.category!!.id,
                name = it.name,
                type = it.type,
                purchased = it.purchased,
                linkToBuyProduct = it.link,
                recipes = it.recipes,
                categoryImageUrl = network.first { item -> item.category != null }.category!!.coverImage,
                updateIsInProgress = arg.contains(it.id)
            )
        }
    }
}
