/*
 * Flags whether a promotion is active for the customer, with parceling generated by @Parcelize.
 */
package com.velrodor.base.datasource.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkPromotionCustomer(
    val is_active: Boolean
) : Parcelable
