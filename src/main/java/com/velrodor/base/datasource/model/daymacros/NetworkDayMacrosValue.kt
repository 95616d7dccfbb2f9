/*
 * Holds one set of macro figures as read by Gson, shared by every meal, the total and my_macros.
 */
package com.velrodor.base.datasource.model.daymacros

import com.google.gson.annotations.SerializedName

data class NetworkDayMacrosValue(
    @SerializedName("calories")
    val calories: Int,
    @SerializedName("fat")
    val fat: Double,
    @SerializedName("net_carbs")
    val netCarbs: Double,
    @SerializedName("protein")
    val protein: Double,
    @SerializedName("total_carbs")
    val totalCarbs: Double
)
