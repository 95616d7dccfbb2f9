/*
 * Promotion as parsed from JSON by Gson, made Parcelable through @Parcelize so it can be put in a
 * Bundle or Intent; is_locked maps to isLocked.
 */
package com.velrodor.base.datasource.model.userdata

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.velrodor.base.datasource.model.promotion.NetworkPromotionCustomer
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkPromotion(
    val customer: NetworkPromotionCustomer,
    val type: String,
    val uuid: String,
    @SerializedName("is_locked")
    val isLocked: Boolean,
) : Parcelable
