/*
 * Six Plus and Premium store product ids (monthly, quarterly, annual), each exposed through the
 * shared subscriptionId property so callers can handle every entry the same way.
 */
package com.velrodor.base.util.payments

enum class AvailableSubscription(override val subscriptionId: String) : BaseAvailableSubscription {
    PLUS_MONTHLY("com.velrodor.easyketoapp.subscription.plus.monthly"),
    PLUS_QUARTERLY("com.velrodor.easyketoapp.subscription.plus.quarterly"),
    PLUS_ANNUALLY("com.velrodor.easyketoapp.subscription.plus.annually"),
    PREMIUM_MONTHLY("com.velrodor.easyketoapp.subscription.premium.monthly"),
    PREMIUM_QUARTERLY("com.velrodor.easyketoapp.subscription.premium.quarterly"),
    PREMIUM_ANNUALLY("com.velrodor.easyketoapp.subscription.premium.annually")
}
