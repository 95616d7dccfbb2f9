/*
 * Names the three platforms a subscription purchase can come from.
 */
package com.velrodor.base.datasource.model.userdata

enum class SubscriptionPurchasePlatform {
    ANDROID,
    IOS,
    WWW
}
