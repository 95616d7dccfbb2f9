/*
 * Sends the customization request in the pair's second slot for the food id in its first, and
 * yields only the recipe data of the repository's response.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.createfood.NetworkCustomizeFoodRequest
import com.velrodor.base.datasource.model.recipe.NetworkRecipeData
import com.velrodor.base.datasource.repository.FoodRepository
import io.reactivex.Single

internal class CustomizeFoodRequestFunction(
    private val foodRepository: FoodRepository
) : Function1<Pair<Long, NetworkCustomizeFoodRequest>, Single<NetworkRecipeData>> {
    override fun invoke(
        pair: Pair<Long, NetworkCustomizeFoodRequest>
    ): Single<NetworkRecipeData> {
        val foodId = pair.first
        val request = pair.second
        // The mapper strips the response wrapper down to its data field.
        return foodRepository.customizeFood(foodId, request)
            .map(CustomizeFoodRecipeDataMapper)
    }
}
