/*
 * Pairs the save result fixed at construction with each incoming food response, with the save
 * result first, so both travel onward as one value; the same result instance is reused for every
 * response.
 */
package com.velrodor.feature.customize_meal.food

import com.velrodor.base.datasource.model.fooditems.NetworkFoodItemsResponse
import com.velrodor.feature.save_food_or_recipe.model.SaveFoodOrRecipeResult

internal class CreateFoodPairFunction(
    private val saveFoodOrRecipeResult: SaveFoodOrRecipeResult
) : Function1<NetworkFoodItemsResponse, Pair<SaveFoodOrRecipeResult, NetworkFoodItemsResponse>> {
    override fun invoke(it: NetworkFoodItemsResponse):
            Pair<SaveFoodOrRecipeResult, NetworkFoodItemsResponse> {
        return saveFoodOrRecipeResult to it
    }
}
