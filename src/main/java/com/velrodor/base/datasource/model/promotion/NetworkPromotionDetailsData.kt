/*
 * Gathers a promotion's buttons, customer status, popup text, promotion data, type and uuid, and
 * @Parcelize needs every property type to be parcelable.
 */
package com.velrodor.base.datasource.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkPromotionDetailsData(
    val buttons: List<NetworkPromotionDetailsButton>,
    val customer: NetworkPromotionCustomer,
    val name: String,
    val popup: NetworkPromotionDetailsPopup,
    val promotion_data: NetworkPromotionPromotionData,
    val type: String,
    val uuid: String
) : Parcelable
