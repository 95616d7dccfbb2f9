/*
 * The same six entries as AvailableSubscription with different ids for Plus. The Plus ids add a v2
 * segment, but the three Premium ids are the same strings as the first set, so an id alone cannot
 * tell which enum a Premium entry came from.
 */
package com.velrodor.base.util.payments

enum class AvailableSubscriptionV2(
    override val subscriptionId: String
) : BaseAvailableSubscription {
    PLUS_MONTHLY("com.velrodor.easyketoapp.subscription.v2.plus.monthly"),
    PLUS_QUARTERLY("com.velrodor.easyketoapp.subscription.v2.plus.quarterly"),
    PLUS_ANNUALLY("com.velrodor.easyketoapp.subscription.v2.plus.annually"),
    PREMIUM_MONTHLY("com.velrodor.easyketoapp.subscription.premium.monthly"),
    PREMIUM_QUARTERLY("com.velrodor.easyketoapp.subscription.premium.quarterly"),
    PREMIUM_ANNUALLY("com.velrodor.easyketoapp.subscription.premium.annually")
}
