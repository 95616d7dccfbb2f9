/*
 * Gson wrapper that reads the response's top-level "data" object as an available date.
 */
package com.velrodor.base.datasource.model.availabledates

import com.google.gson.annotations.SerializedName

data class NetworkAvailableDatesData(
    @SerializedName("data")
    val availableDate: NetworkAvailableDate
)
