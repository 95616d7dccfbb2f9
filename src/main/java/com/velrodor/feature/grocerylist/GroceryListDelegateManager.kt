/*
 * Turns grocery items from the network into one flat list of delegate items. Items are grouped by
 * category title in sorted order, and each group emits a header followed by its products sorted by
 * name, in edit-mode or normal form. Any exception during mapping is reported to Bugfender,
 * signalled through onError, and yields an empty list.
 */
package com.velrodor.feature.grocerylist

import com.bugfender.sdk.Bugfender
import com.velrodor.base.datasource.mapper.grocerylist.ProductEditModeUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.ProductHeaderUiMapper
import com.velrodor.base.datasource.mapper.grocerylist.ProductUiMapper
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.ui.list.base.BaseDelegateItem

class GroceryListDelegateManager(
    private val productUiMapper: ProductUiMapper,
    private val productHeaderUiMapper: ProductHeaderUiMapper,
    private val productEditModeUiMapper: ProductEditModeUiMapper,
) {

    fun createItems(
        networkGroceryItems: List<NetworkGroceryItem>,
        editModeIsActive: Boolean,
        updateProductsId: List<Long>,
        onError: () -> Unit,
    ): List<BaseDelegateItem> {
        return try {
            val items = mutableListOf<BaseDelegateItem>()
            // Items with a null category are dropped before grouping, which the non-null assertion
            // on category relies on; toSortedMap then orders the groups by title.
            val groups = networkGroceryItems.filter { it.category != null }
                .groupBy { it.category!!.title }
                .toSortedMap()
            // The header gets true only for the group whose product list is at index 0 of the
            // sorted values; with the titles Dairy and Fruit, only the Dairy header is marked as
            // first.
            groups.forEach { map ->
                    val sortedProducts = map.value.sortedBy { it.name }
                    // The header of the first category group is marked as first.
                    items.add(
                        productHeaderUiMapper.mapToUi(
                            sortedProducts,
                            groups.values.indexOf(map.value) == 0,
                        )
                    )
                    val productItems = if (editModeIsActive) {
                        productEditModeUiMapper.mapToUi(sortedProducts, updateProductsId)
                    } else {
                        productUiMapper.mapToUi(sortedProducts, updateProductsId)
                    }
                    items.addAll(productItems)
                }

            items
        } catch (e: Exception) {
            Bugfender.sendIssue(javaClass.simpleName, e.stackTraceToString())
            onError()
            emptyList()
        }
    }
}
