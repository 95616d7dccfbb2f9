/*
 * Holds the heading and description text of a promotion popup, made parcelable through @Parcelize.
 */
package com.velrodor.base.datasource.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkPromotionDetailsPopup(
    val description: String,
    val heading: String
) : Parcelable
