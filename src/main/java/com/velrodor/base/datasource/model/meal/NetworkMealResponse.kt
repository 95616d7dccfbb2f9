/*
 * Wraps a single meal payload under the JSON key data.
 */
package com.velrodor.base.datasource.model.meal

data class NetworkMealResponse(
    val data: NetworkMealData
)
