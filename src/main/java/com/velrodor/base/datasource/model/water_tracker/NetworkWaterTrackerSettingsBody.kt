/*
 * Settings update body; Gson writes waterGoal and defaultContainer under snake_case keys, and
 * glass and bottle under their own names.
 */
package com.velrodor.base.datasource.model.water_tracker

import com.google.gson.annotations.SerializedName

data class NetworkWaterTrackerSettingsBody(
    val glass: Float,
    val bottle: Float,
    @SerializedName("water_goal") val waterGoal: Int,
    @SerializedName("default_container") val defaultContainer: String,
)
