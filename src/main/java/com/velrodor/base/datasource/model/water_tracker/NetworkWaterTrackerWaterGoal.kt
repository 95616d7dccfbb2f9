/*
 * Water goal decoded from JSON; default_amount maps to defaultAmount, and unit is nullable while
 * both amounts are non-null floats.
 */
package com.velrodor.base.datasource.model.water_tracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class NetworkWaterTrackerWaterGoal(
    @SerializedName("amount") val amount: Float,
    @SerializedName("unit") val unit: String?,
    @SerializedName("default_amount") val defaultAmount: Float,
): Parcelable
