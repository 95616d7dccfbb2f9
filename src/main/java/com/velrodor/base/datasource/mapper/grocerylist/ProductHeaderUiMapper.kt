/*
 * Builds one grocery group header from the first item's category. The arg value becomes isFirst.
 */
package com.velrodor.base.datasource.mapper.grocerylist

import com.velrodor.base.datasource.mapper.general.UiMapperWithArg
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.ui.delegates.productheader.UiProductHeader

class ProductHeaderUiMapper :
    UiMapperWithArg<List<NetworkGroceryItem>, Boolean, UiProductHeader> {
    override fun mapToUi(
        network: List<NetworkGroceryItem>,
        arg: Boolean
    ): UiProductHeader {
        // Needs a non-empty list whose first item has a category. An empty list throws
        // NoSuchElementException, and a null category throws NullPointerException.
        return UiProductHeader(
            itemId = network.first().category!!.id,
            title = network.first().category!!.title,
            isFirst = arg,
            categoryImageUrl = network.first().category!!.coverImage
        )
    }
}
