/*
 * Gson model of one restriction: a type string and its list of available date strings.
 */
package com.velrodor.base.datasource.model.availabledates

import com.google.gson.annotations.SerializedName

data class NetworkAvailableDatesRestrictionsDetails(
    @SerializedName("available_dates")
    val availableDates: List<String>,
    @SerializedName("type")
    val type: String
)
