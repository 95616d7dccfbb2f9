/*
 * Arguments for the plus subscription screen: each monthly, quarterly and annual plan's id,
 * display price and offer token, plus the user level.
 */
package com.velrodor.feature.choosesubscription.children.plus.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlusSubscriptionArgs(
    val monthlySubscriptionId: String,
    val quarterlySubscriptionId: String,
    val annuallySubscriptionId: String,
    val monthlyPrice: String,
    val quarterlyPrice: String,
    val annuallyPrice: String,
    val monthlyOfferToken: String,
    val quarterlyOfferToken: String,
    val annuallyOfferToken: String,
    val userLevel: Int
) : Parcelable
