/*
 * Response wrapper whose data holds the newly created group's id.
 */
package com.velrodor.base.datasource.model.meal_groups

data class NetworkCreateMealGroupResponse(
    val data: NetworkCreateMealGroupResponseData
)
