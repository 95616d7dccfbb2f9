/*
 * Parcelable Int values describing one advantage page, passed to its fragment; only firstContent
 * may be null.
 */
package com.velrodor.feature.choosesubscription.children.advantage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionAdvantageArgs(
    val image: Int,
    val title: Int,
    val firstContent: Int?,
    val secondContent: Int,
) : Parcelable
