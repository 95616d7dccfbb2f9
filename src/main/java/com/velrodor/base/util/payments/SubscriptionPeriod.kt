/*
 * Maps each subscription period to an ISO 8601 duration code, such as P1M, and parses such codes
 * back.
 */
package com.velrodor.base.util.payments

enum class SubscriptionPeriod(val skuSubscriptionPeriod: String) {
    MONTHLY("P1M"),
    QUARTERLY("P3M"),
    ANNUALLY("P1Y");

    val nameLowerCase = name.lowercase()

    companion object {

        // Builds a map keyed by lowercase code on every call. For example, "P3M" or "p3m" gives
        // QUARTERLY, and an unknown code throws IllegalStateException.
        fun fromString(value: String): SubscriptionPeriod {
            return SubscriptionPeriod.values()
                .associateBy { it.skuSubscriptionPeriod.lowercase() }[value.lowercase()]
                ?: throw IllegalStateException()
        }
    }
}
