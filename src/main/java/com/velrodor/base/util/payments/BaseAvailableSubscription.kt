/*
 * Sealed, so only types in this module and package can implement it.
 */
package com.velrodor.base.util.payments

sealed interface BaseAvailableSubscription {
    val subscriptionId: String
}
