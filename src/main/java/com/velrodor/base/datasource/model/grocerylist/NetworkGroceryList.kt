/*
 * Pairs the grocery items with metadata about the list.
 */
package com.velrodor.base.datasource.model.grocerylist

data class NetworkGroceryList(
    val data: List<NetworkGroceryItem>,
    val meta: NetworkGroceryListMeta
)
