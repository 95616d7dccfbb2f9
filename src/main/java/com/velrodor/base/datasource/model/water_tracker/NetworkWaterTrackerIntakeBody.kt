/*
 * Request body for logging one intake; its date is non-null, unlike the entry's.
 */
package com.velrodor.base.datasource.model.water_tracker

data class NetworkWaterTrackerIntakeBody(
    val amount: Float,
    val unit: String,
    val container: String,
    val date: String
)
