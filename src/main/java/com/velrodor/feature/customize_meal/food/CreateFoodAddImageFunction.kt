/*
 * Chains an image upload onto a finished food creation: from the creation response it takes
 * data.id and uploads the image file fixed at construction to that food, returning the upload's
 * result.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.base.datasource.repository.FoodRepository
import io.reactivex.SingleSource
import java.io.File

internal class CreateFoodAddImageFunction(
    private val foodRepository: FoodRepository,
    private val image: File
) : Function1<NetworkFoodItemsResponse, SingleSource<out NetworkFoodItemsResponse>> {
    override fun invoke(it: NetworkFoodItemsResponse): SingleSource<out NetworkFoodItemsResponse> {
        return foodRepository.addFoodImage(it.data.id, image)
    }
}
