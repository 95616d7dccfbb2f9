/*
 * Holds per-meal preparation text for one record, keyed by id and read from JSON by Gson using
 * snake_case keys.
 */
package com.velrodor.base.datasource.model.common.network

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkPreparation(
    val id: Int,
    @SerializedName("breakfast_description")
    val breakfastDescription: String?,
    @SerializedName("dinner_description")
    val dinnerDescription: String?,
    @SerializedName("lunch_description")
    val lunchDescription: String?,
    @SerializedName("snack_description")
    val snackDescription: String?
) : Parcelable
