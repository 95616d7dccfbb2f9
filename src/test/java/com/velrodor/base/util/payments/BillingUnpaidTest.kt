/*
 * Calls BillingClient.clearTestPurchases first, then builds SubscriptionPayments on an activity
 * and checks both of its queries. fetchActiveSubscriptions returns a Result whose list must be
 * empty, and getOrThrow turns a failed query into a test error. hasSubscriptionHistory must be
 * false. runBlocking makes the test body a coroutine that returns once the queries finish.
 */
package com.velrodor.base.util.payments

import android.app.Activity
import android.app.Application
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SubscriptionPayments, over the billing stand-in, finds no active subscription and no history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingUnpaidTest {
    @Test
    fun billingQueryAnswersUnpaid() = runBlocking {
        BillingClient.clearTestPurchases()
        // setup() takes the activity through create, start and resume before it is handed to
        // SubscriptionPayments.
        val payments = SubscriptionPayments(Robolectric.buildActivity(Activity::class.java).setup().get())
        assertEquals(emptyList<Any>(), payments.fetchActiveSubscriptions().getOrThrow())
        assertFalse(payments.hasSubscriptionHistory())
    }
}
