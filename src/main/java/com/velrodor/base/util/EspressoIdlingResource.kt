/*
 * Holds one shared counting idling resource; callers increment when background work starts and
 * decrement when it ends.
 */
package com.velrodor.base.util

import androidx.test.espresso.idling.CountingIdlingResource

object EspressoIdlingResource {
    private const val RESOURCE = "GLOBAL_Espresso_Idling_Resource"

    @JvmField
    val countingIdlingResource = CountingIdlingResource(RESOURCE)

    fun increment() {
        countingIdlingResource.increment()
    }

    fun decrement() {
        // The idle check stops an unmatched decrement from taking the counter below zero.
        if (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }

    fun clear() {
        while (!countingIdlingResource.isIdleNow) {
            countingIdlingResource.decrement()
        }
    }
}
