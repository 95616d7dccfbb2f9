/*
 * Wraps the authenticated REST calls that create, look up and change custom food items. Each
 * method returns the service's RxJava Single unchanged. Only the image upload does local work: it
 * turns a file into a multipart part before the call.
 */
package com.velrodor.base.datasource.repository

import com.google.gson.Gson
import com.velrodor.base.datasource.model.createfood.NetworkCreateFoodBody
import com.velrodor.base.datasource.model.createfood.NetworkCustomizeFoodRequest
import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.base.datasource.model.recipe.NetworkRecipeResponse
import com.velrodor.base.datasource.network.service.SecureRestService
import com.velrodor.base.datasource.repository.base.NetworkRepository
import com.velrodor.feature.main.helper.DeprecatedApiHelper

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FoodRepository(
    override val gson: Gson,
    override val deprecatedApiHelper: DeprecatedApiHelper,
    private val secureRestService: SecureRestService
) : NetworkRepository() {

    /**
     * No return type is declared, so it is inferred from the service method, and changing that
     * signature changes this one too.
     */
    fun getFoodCategories() = secureRestService.getCategoriesForFoodItems()

    fun createFood(body: NetworkCreateFoodBody): Single<NetworkFoodItemsResponse> {
        return secureRestService.createFood(body)
    }

    fun addFoodImage(id: Long, image: File): Single<NetworkFoodItemsResponse> {
        val multiRequestImage = MultipartBody.Part.createFormData(
            "image",
            image.name,
            image.asRequestBody(
                "*/*".toMediaTypeOrNull()
            )
        )

        return secureRestService.addFoodImage(id, multiRequestImage)
    }

    fun getFoodItemUsingBarcode(barcode: String): Single<NetworkFoodItemsResponse> {
        return secureRestService.getFoodItemUsingBarcode(barcode)
    }

    fun updateCustomFood(mealId: Long, body: NetworkCreateFoodBody): Single<NetworkRecipeResponse> {
        return secureRestService.updateCustomFood(mealId, body)
    }

    /**
     * Like updateCustomFood, this is keyed by a meal id and answers with a recipe response rather
     * than a food item.
     */
    fun customizeFood(mealId: Long, body: NetworkCustomizeFoodRequest): Single<NetworkRecipeResponse> {
        return secureRestService.customizeFood(mealId, body)
    }
}
