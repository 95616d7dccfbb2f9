/*
 * Response envelope whose payload sits under the JSON key "data".
 */
package com.velrodor.base.datasource.model.water_tracker

import com.google.gson.annotations.SerializedName

data class NetworkWaterTrackerResponse(
    @SerializedName("data") val data: NetworkWaterTrackerData,
)
