/*
 * Parcelable amount-and-unit pair read from the JSON keys "amount" and "unit"; unit is nullable,
 * so it may be absent.
 */
package com.velrodor.base.datasource.model.water_tracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class NetworkWaterTrackerTotal(
    @SerializedName("amount") val amount: Float,
    @SerializedName("unit") val unit: String?,
) : Parcelable
