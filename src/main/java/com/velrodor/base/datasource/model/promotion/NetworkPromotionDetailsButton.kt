/*
 * Describes a promotion button: a title, plus a url that may be null.
 */
package com.velrodor.base.datasource.model.promotion

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NetworkPromotionDetailsButton(
    val title: String,
    val url: String?
) : Parcelable
