/*
 * Queries the Play Billing library for the user's subscription purchases. fetchActiveSubscriptions
 * first suspends until the lazily built BillingClient reports a connection, then suspends on an
 * asynchronous purchase query, and returns the outcome as a Result. Both steps turn a listener
 * callback into a coroutine resumption through suspendCancellableCoroutine. The client is not
 * closed after a fetch, so callers end it with endConnection.
 */
package com.velrodor.base.util.payments

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.velrodor.R
import com.velrodor.base.extension.resumeIfActive
import com.velrodor.base.extension.resumeWithExceptionIfActive
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionPaymentsWorkerHelper(
    context: Context
) {
    /**
     * The client is built on first access, not in the constructor. It can refer to
     * purchaseUpdateListener, which is declared below, because the lazy block only runs after
     * construction has finished.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()
    }

    internal val purchaseUpdateListener = PurchasesUpdatedListener { _, _ ->
        // no-op
    }

    /**
     * The connection must succeed before the query runs. Any exception thrown by either step, such
     * as a BillingException, becomes Result.failure instead of propagating.
     */
    suspend fun fetchActiveSubscriptions() = runCatching {
        startConnection()
        getActiveSubscription()
    }

    /**
     * If no fetch has run yet, this access builds the client just to end it.
     */
    fun endConnection() {
        billingClient.endConnection()
    }

    private suspend fun getActiveSubscription(): List<Purchase> {
        return suspendCancellableCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
            billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    continuation.resumeIfActive(purchases)
                } else {
                    // Any non-OK response code becomes a BillingException with no message
                    // resource.
                    continuation.resumeWithExceptionIfActive(BillingException(null))
                }
            }
        }
    }

    /**
     * Resumes with true at once when the client is already ready and connected. Otherwise it
     * starts a connection and resumes from the setup callback: true on OK, or a BillingException
     * with the connection error string.
     */
    private suspend fun startConnection(): Boolean = suspendCancellableCoroutine { continuation ->
        if (billingClient.isReady && billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            continuation.resumeIfActive(true)
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        continuation.resumeIfActive(true)
                    } else {
                        continuation.resumeWithExceptionIfActive(
                            BillingException(
                                R.string.billing_service_connection_error
                            )
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {
                    continuation.resumeWithExceptionIfActive(
                        BillingException(
                            R.string.billing_service_connection_error
                        )
                    )
                }
            })
        }
    }
}
