/*
 * Holds only the id returned for a newly created meal group.
 */
package com.velrodor.base.datasource.model.meal_groups

data class NetworkCreateMealGroupResponseData(
    val id: Long
)
