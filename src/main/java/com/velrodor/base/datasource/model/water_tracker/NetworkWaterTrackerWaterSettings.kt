/*
 * Parcelable settings snapshot; here water_goal is a nested goal object, whereas the settings body
 * sends it as a plain Int.
 */
package com.velrodor.base.datasource.model.water_tracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class NetworkWaterTrackerWaterSettings(
    val containers: List<NetworkWaterTrackerContainer>,
    @SerializedName("water_goal") val waterGoal: NetworkWaterTrackerWaterGoal,
    @SerializedName("default_container") val defaultContainer: String,
): Parcelable
