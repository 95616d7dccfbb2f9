/*
 * Wraps short recipe data under the response's single data field.
 */
package com.velrodor.base.datasource.model.fooditems

import com.velrodor.base.datasource.model.shortrecipe.NetworkShortRecipeData

data class NetworkFoodItemsResponse(
    val data: NetworkShortRecipeData
)
