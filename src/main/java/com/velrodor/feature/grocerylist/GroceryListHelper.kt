/*
 * Keeps the latest grocery list and an added-product message in LiveData and exposes each as a
 * Flow for collectors; the two setters write new values directly.
 */
package com.velrodor.feature.grocerylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.velrodor.R
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryItem
import com.velrodor.base.string.RString
import kotlinx.coroutines.flow.Flow

class GroceryListHelper {

    private val _groceryList = MutableLiveData<List<NetworkGroceryItem>>()
    val groceryList: Flow<List<NetworkGroceryItem>> get() = _groceryList.asFlow()

    fun updateGroceryList(groceryList: List<NetworkGroceryItem>) {
        // Setting value directly must happen on the main thread, and asFlow collectors receive the
        // latest list.
        _groceryList.value = groceryList
    }


    private val _messageAboutTheAddedProduct = MutableLiveData<RString>()
    val messageAboutTheAddedProduct: Flow<RString> get() = _messageAboutTheAddedProduct.asFlow()

    fun displayToastAboutTheAddedProduct() {
        _messageAboutTheAddedProduct.value = RString.res(R.string.a_product_has_been_added)
    }
}
