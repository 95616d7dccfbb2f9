package com.velrodor.base.datasource.mapper.grocerylist

import com.velrodor.base.datasource.mapper.general.UiMapperWithArg
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.ui.delegates.product.UiProductEditMode

/**
 * arg holds product ids; updateIsInProgress is true for each item whose id appears in it.
 */
class ProductEditModeUiMapper :
    UiMapperWithArg<List<NetworkGroceryItem>, List<Long>, List<UiProductEditMode>> {
    override fun mapToUi(
        network: List<NetworkGroceryItem>,
        arg: List<Long>
    ): List<UiProductEditMode> {
        // Items without a category are dropped, which is what keeps the later category!! calls
        // from throwing.
        return network.filter { it.category != null }.map {
            // Every row takes the first categorised item's category image. An empty list never
            // reaches this line.
            UiProductEditMode(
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
