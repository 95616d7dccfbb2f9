/*
 * Wraps a single meal group's details in the response's data field.
 */
package com.velrodor.base.datasource.model.meal_groups

data class NetworkMealGroupResponse(
    val data: NetworkMealGroupDetails
)
