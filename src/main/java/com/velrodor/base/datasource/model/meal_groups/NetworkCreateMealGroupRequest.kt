/*
 * Request body that creates a named meal group from a list of items.
 */
package com.velrodor.base.datasource.model.meal_groups

data class NetworkCreateMealGroupRequest(
    val name: String,
    val items: List<NetworkMealGroupItem>
)
