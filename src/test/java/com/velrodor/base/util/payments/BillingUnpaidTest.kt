package com.velrodor.base.util.payments

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Makes the calls SubscriptionPayments makes, on the client it builds. Once SubscriptionPayments compiles, this should go
// through fetchActiveSubscriptions/hasSubscriptionHistory; the purchase -> MainViewModel confirmation test comes then too.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingUnpaidTest {
    @Test
    fun billingQueryAnswersUnpaid() = runBlocking {
        BillingClient.clearTestPurchases()
        val client = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
            .setListener(PurchasesUpdatedListener { _, _ -> })
            .enablePendingPurchases()
            .build()
        var setupCode = -1
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) { setupCode = billingResult.responseCode }
            override fun onBillingServiceDisconnected() {}
        })
        assertEquals(BillingClient.BillingResponseCode.OK, setupCode)

        var purchaseCount = -1
        val subs = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        client.queryPurchasesAsync(subs) { result, purchases ->
            assertEquals(BillingClient.BillingResponseCode.OK, result.responseCode)
            purchaseCount = purchases.size
        }
        assertEquals(0, purchaseCount)

        val history = client.queryPurchaseHistory(
            QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        assertEquals(BillingClient.BillingResponseCode.OK, history.billingResult.responseCode)
        assertTrue(history.purchaseHistoryRecordList!!.isEmpty())
    }
}
