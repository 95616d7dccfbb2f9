/*
 * Row model for SubscriptionFeatureDelegate: a feature type plus the crossed-out and premium flags
 * that choose its styling and description.
 */
package com.velrodor.base.ui.delegates.subscriptionfeatureitem

import com.velrodor.base.ui.list.base.BaseDelegateItem

data class UiSubscriptionFeature(
    override val itemId: Long,
    val isCrossedOut: Boolean,
    val type: SubscriptionFeatureType,
    val isPremium: Boolean
) : BaseDelegateItem
