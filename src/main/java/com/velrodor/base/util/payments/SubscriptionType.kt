/*
 * Subscription tiers. Each constant keeps a lowercase copy of its name, for example PREMIUM gives
 * "premium".
 */
package com.velrodor.base.util.payments

enum class SubscriptionType {
    PLUS, PREMIUM;

    val nameLowerCase = name.lowercase()
}
