/*
 * Body that confirms a Play Billing subscription purchase, built by create from a Purchase and a
 * user id.
 */
package com.velrodor.base.datasource.model.subscription

import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName

data class ConfirmPurchasedSubscriptionBody(
    val token: String,
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("subscription_id") val subscriptionId: String
) {
    companion object {
        /**
         * Only the purchase's first product id becomes subscriptionId; a purchase with no products
         * gives an empty string.
         */
        fun create(purchase: Purchase, userId: String) =
            ConfirmPurchasedSubscriptionBody(
                token = purchase.purchaseToken,
                customerId = userId,
                subscriptionId = purchase.products.firstOrNull() ?: ""
            )
    }
}
