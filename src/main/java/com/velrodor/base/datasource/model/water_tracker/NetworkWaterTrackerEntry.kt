/*
 * One logged water intake record; with no @SerializedName, Gson matches JSON keys to property
 * names such as serving_size.
 */
package com.velrodor.base.datasource.model.water_tracker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkWaterTrackerEntry(
    val id: Long,
    val unit: String,
    val amount: Float,
    val container: String,
    val date: String?,
    val serving_size: String?,
) : Parcelable
