/*
 * Request body that carries the meal group items to add, under items.
 */
package com.velrodor.base.datasource.model.meal_groups

data class NetworkAddMealGroupItemsRequest(
    val items: List<NetworkMealGroupItem>
)
