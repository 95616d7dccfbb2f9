/*
 * Reads and changes a dated grocery list through two authenticated services. List reads and
 * product edits go through SecureRestService and return parsed RxJava Singles. Printing goes
 * through SecureStandardRestService and returns the raw HTTP response.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.grocerylist.NetworkGroceryList
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.network.service.SecureStandardRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.addgroceryitem.add.model.AddProductRequestBody
import com.velrodor.feature.grocerylist.model.UpdateProductBody
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response

class GroceryListRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService,
    private val secureStandardRestService: SecureStandardRestService
) : NetworkRepository() {

    fun getGroceryList(selectedDate: String, planType: String): Single<NetworkGroceryList> {
        return secureRestService.getGroceryList(selectedDate, planType)
    }

    /**
     * A product is addressed by its type plus its id, and the call yields the whole updated
     * grocery list.
     */
    fun updateProduct(
        productType: String,
        productId: Long,
        updateProductBody: UpdateProductBody
    ): Single<NetworkGroceryList> {
        return secureRestService.updateProduct(productType, productId, updateProductBody)
    }

    /**
     * Removal yields only Unit, so a caller that needs the new list has to fetch it again with
     * getGroceryList.
     */
    fun removeProduct(
        productType: String,
        productId: Long,
    ): Single<Unit> {
        return secureRestService.removeProduct(productType, productId)
    }

    fun addProduct(body: AddProductRequestBody): Single<NetworkGroceryList> {
        return secureRestService.addProduct(body)
    }

    /**
     * The Observable carries the full retrofit Response with an unparsed body, so checking the
     * status and reading the printable content are left to the caller.
     */
    fun printGroceryList(selectedDate: String, planType: String): Observable<Response<ResponseBody>> {
        return secureStandardRestService.printGroceryList(selectedDate, planType)
    }
}
