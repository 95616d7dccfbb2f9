/*
 * Carries metadata holding the most recently inserted grocery item, or null.
 */
package com.velrodor.base.datasource.model.grocerylist

import com.google.gson.annotations.SerializedName

data class NetworkGroceryListMeta(@SerializedName("last_inserted") val lastInserted: NetworkGroceryItem?)
