/*
 * Holds what one subscription banner row shows: the plan, an optional period, optional start and
 * expiry date strings and the purchase platform, plus the row's item id.
 */
package com.velrodor.base.ui.delegates.yoursubscriptionbanner

import com.velrodor.base.datasource.model.userdata.SubscriptionPurchasePlatform
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.userdata.UserSubscriptionPlan

data class UiYourSubscriptionBanner(
    override val itemId: Long,
    val userSubscriptionPlan: UserSubscriptionPlan,
    val premiumPeriod: String?,
    val startDate: String?,
    val expiryDate: String?,
    val purchasePlatform: SubscriptionPurchasePlatform?
) : BaseDelegateItem
