/*
 * List item for one subscription option. It holds display texts, the selection state, the billing
 * ProductDetails when present, the plan and an offer token.
 */
package com.velrodor.base.ui.delegates.subscription

import com.android.billingclient.api.ProductDetails
import com.velrodor.base.ui.list.base.BaseDelegateItem
import com.velrodor.feature.userdata.UserSubscriptionPlan

data class UiSubscription(
    override val itemId: Long,
    val nameAndPeriod: String,
    val price: String,
    val discount: String?,
    val isSelected: Boolean,
    val productDetails: ProductDetails?,
    val subscriptionPlan: UserSubscriptionPlan,
    val offerToken: String
) : BaseDelegateItem
