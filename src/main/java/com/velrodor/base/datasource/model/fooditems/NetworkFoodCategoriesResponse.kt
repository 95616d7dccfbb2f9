/*
 * Wraps a list of food categories under a single data field.
 */
package com.velrodor.base.datasource.model.fooditems

data class NetworkFoodCategoriesResponse(
    val data: List<NetworkFoodCategory>
)
