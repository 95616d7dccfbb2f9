/*
 * Parcelable arguments choosing the premium screen variant and whether bottom navigation shows.
 */
package com.velrodor.feature.gopremium.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoPremiumArgs(
    val screenType: GoPremiumScreenType,
    val bottomNavIsVisible: Boolean,
) : Parcelable
