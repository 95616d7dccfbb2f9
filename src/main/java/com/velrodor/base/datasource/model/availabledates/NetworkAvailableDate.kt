/*
 * Gson model of one day's availability, with the current day string and its future and past
 * restrictions.
 */
package com.velrodor.base.datasource.model.availabledates

import com.google.gson.annotations.SerializedName

data class NetworkAvailableDate(
    @SerializedName("current_day")
    val currentDay: String,
    @SerializedName("restrictions")
    val restrictions: NetworkAvailableDatesRestrictions
)
