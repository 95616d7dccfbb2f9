/*
 * Wraps the Google Play Billing client for one Activity to read the user's current subscriptions,
 * look up subscription product details, start a purchase or plan change, and check whether any
 * subscription was ever bought. Each public suspend call first runs startConnection, which reuses
 * a connected client or waits for setup. Each callback-based billing query is then turned into a
 * suspended result through suspendCancellableCoroutine. Failures inside the fetch and buy calls
 * end up as a failed Result holding a BillingException. The outcome of a purchase screen does not
 * come back from buySubscription; it arrives later through the client's listener, which publishes
 * a PurchaseStatus on purchaseStatus.
 */
package com.velrodor.base.util.payments

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.bugfender.sdk.Bugfender
import com.velrodor.R
import com.velrodor.base.extension.resumeIfActive
import com.velrodor.base.extension.resumeWithExceptionIfActive
import com.velrodor.base.string.RString
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionPayments(private val activity: Activity) {

    /**
     * Outcomes that a collector of purchaseStatus can receive after a billing screen reports back.
     */
    sealed class PurchaseStatus {
        data class OnPurchased(val purchase: Purchase) : PurchaseStatus()
        data class OnError(val message: RString) : PurchaseStatus()
        object OnDeferredPurchase : PurchaseStatus()
    }

    /**
     * With no replay, a status emitted while nobody collects is lost. The single extra slot lets
     * tryEmit succeed without suspending when one collector is behind. A second status in that
     * case is dropped, because tryEmit then returns false.
     */
    private val _purchaseStatus = MutableSharedFlow<PurchaseStatus>(extraBufferCapacity = 1)
    val purchaseStatus = _purchaseStatus.asSharedFlow()

    /**
     * Must stay lazy because purchaseUpdateListener is declared further down. An eager initializer
     * would run before that property is assigned. The first access creates the client, and that
     * includes reading isConnecting.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(activity)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * True only while a connection attempt started by startConnection is still waiting for setup
     * to finish.
     */
    val isConnecting: Boolean
        get() = billingClient.connectionState == BillingClient.ConnectionState.CONNECTING

    /**
     * Closes the client, but the lazy property keeps this same instance, so later calls go through
     * it again.
     */
    fun endConnection() {
        billingClient.endConnection()
        Bugfender.i(
            javaClass.simpleName,
            "endConnection!"
        )
    }

    /**
     * Connection or query failures become Result.failure, while an empty success list means the
     * query found no current subscription purchases.
     */
    suspend fun fetchActiveSubscriptions(): Result<List<Purchase>> {
        return runCatching {
            startConnection()
            val activeSubscriptions: List<Purchase> = getActiveSubscription()
            activeSubscriptions
        }
    }

    /**
     * Sends only the subscriptionId of each entry and asks Play for all of them in one query.
     */
    suspend fun fetchSkuDetails(
        availableSubscriptions: List<BaseAvailableSubscription>
    ): Result<List<ProductDetails>> {
        return runCatching {
            startConnection()
            val productDetails: List<ProductDetails> = getProductDetails(availableSubscriptions.map { it.subscriptionId })
            productDetails
        }
    }

    /**
     * Looks up the details for subscriptionId; if Play returns none, nothing launches and the
     * Result is success(null). With no active subscription a fresh purchase starts. Otherwise the
     * first active purchase's token is replaced, with upgradeTier picking the replacement mode.
     * Success only means the flow was launched; the purchase result arrives on purchaseStatus.
     */
    suspend fun buySubscription(subscriptionId: String, upgradeTier: Boolean, offerToken: String): Result<Unit?> {
        return runCatching {
            startConnection()
            val activeSubscriptions: List<Purchase> = getActiveSubscription()
            val productDetails: ProductDetails? = getProductDetails(listOf(subscriptionId)).firstOrNull()
            productDetails?.let {
                if (activeSubscriptions.isEmpty()) {
                    launchBillingFlow(it, offerToken)
                } else {
                    launchUpdateBillingFlow(activeSubscriptions[0].purchaseToken, it, upgradeTier, offerToken)
                }
            }
        }
    }

    /**
     * Resumes with true at once when the client is already connected. Otherwise it waits for the
     * setup callback. Any non-OK setup code or a disconnect fails the call with a BillingException
     * carrying the connection error string resource.
     */
    private suspend fun startConnection() = suspendCancellableCoroutine<Boolean> { continuation ->
        if (billingClient.isReady && billingClient.connectionState == BillingClient.ConnectionState.CONNECTED) {
            continuation.resumeIfActive(true)
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (val responseCode = billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            continuation.resumeIfActive(true)
                        }
                        else -> {
                            continuation.resumeWithExceptionIfActive(BillingException(R.string.billing_service_connection_error))
                            Bugfender.f(
                                javaClass.simpleName,
                                "responseCode: $responseCode, debugMessage: ${billingResult.debugMessage}"
                            )
                        }
                    }
                }

                // This callback can also fire after setup already succeeded and the coroutine has
                // resumed.
                override fun onBillingServiceDisconnected() {
                    continuation.resumeWithExceptionIfActive(BillingException(R.string.billing_service_connection_error))

                    Bugfender.f(
                        javaClass.simpleName,
                        "onBillingServiceDisconnected!"
                    )
                }
            })

            Bugfender.i(
                javaClass.simpleName,
                "startConnection!"
            )
        }
    }

    /**
     * Asks Play for the user's current subscription purchases; a non-OK code fails with a
     * BillingException that holds no message resource.
     */
    private suspend fun getActiveSubscription(): List<Purchase> = suspendCancellableCoroutine { continuation ->
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val purchasesListener = { billingResult: BillingResult, purchases: MutableList<Purchase> ->
            when (val responseCode = billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    continuation.resumeIfActive(purchases)
                }
                else -> {
                    continuation.resumeWithExceptionIfActive(BillingException(null))

                    Bugfender.f(
                        javaClass.simpleName,
                        "responseCode: $responseCode, debugMessage: ${billingResult.debugMessage}"
                    )
                }
            }
        }

        billingClient.queryPurchasesAsync(
            queryPurchasesParams,
            purchasesListener
        )
    }

    /**
     * Builds one SUBS product entry per id and fetches them all in a single query.
     */
    private suspend fun getProductDetails(subscriptionIds: List<String>): List<ProductDetails> = suspendCancellableCoroutine { continuation ->
        val productList = subscriptionIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        val productDetailsListener = { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails> ->
            when (val responseCode = billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    continuation.resumeIfActive(productDetailsList)
                }
                else -> {
                    continuation.resumeWithExceptionIfActive(BillingException(null))

                    Bugfender.f(
                        javaClass.simpleName,
                        "responseCode: $responseCode, debugMessage: ${billingResult.debugMessage}"
                    )
                }
            }
        }

        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams.build(),
            productDetailsListener
        )
    }

    /**
     * The BillingResult returned by launchBillingFlow is not checked here. Whether the user
     * bought, cancelled or hit an error is only seen in purchaseUpdateListener.
     */
    private fun launchBillingFlow(productDetails: ProductDetails, offerToken: String) {
        val productDetailsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsList)
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)

        Bugfender.i(
            javaClass.simpleName,
            "launchBillingFlow: $productDetails"
        )
    }

    /**
     * Replaces the subscription identified by oldPurchaseToken with productDetails at the offer
     * given by offerToken.
     */
    private fun launchUpdateBillingFlow(
        oldPurchaseToken: String,
        productDetails: ProductDetails,
        isTierUpgrade: Boolean,
        offerToken: String
    ) {
        val productDetailsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()

        // Play needs the old purchase token to know which subscription is being replaced. The
        // replacement mode decides when the change takes effect and how it is charged.
        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
        subscriptionUpdateParams.setOldPurchaseToken(oldPurchaseToken)
        subscriptionUpdateParams.setSubscriptionReplacementMode(getReplacementMode(isTierUpgrade))
        billingFlowParams.setSubscriptionUpdateParams(subscriptionUpdateParams.build())

        billingFlowParams.setProductDetailsParamsList(productDetailsList)

        billingClient.launchBillingFlow(activity, billingFlowParams.build())

        Bugfender.i(
            javaClass.simpleName,
            "launchUpdateBillingFlow: $productDetails"
        )
    }

    /**
     * Unlike the fetch calls, this is not wrapped in runCatching, so a BillingException from
     * startConnection reaches the caller. Only an OK answer with an empty record list returns
     * false.
     */
    suspend fun hasSubscriptionHistory(): Boolean {
        startConnection()
        val queryPurchaseHistoryParams = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        val purchaseHistoryRecordResult = billingClient.queryPurchaseHistory(queryPurchaseHistoryParams)
        return when (purchaseHistoryRecordResult.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // a missing record list counts as history
                purchaseHistoryRecordResult.purchaseHistoryRecordList?.isNotEmpty() ?: true
            }
            else -> {
                // assume history when the query fails
                true
            }
        }
    }

    /**
     * When isTierUpgrade is true it returns CHARGE_PRORATED_PRICE: the new plan starts now and the
     * price difference for the rest of the current period is charged. When it is false it returns
     * DEFERRED: the switch waits until the current subscription renews.
     */
    private fun getReplacementMode(isTierUpgrade: Boolean): Int {
        return if (isTierUpgrade) {
            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
        } else {
            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
        }
    }

    /**
     * Only the first purchase in the list is considered. It is reported as OnPurchased only when
     * its state is PURCHASED and it is not yet acknowledged, so pending or already acknowledged
     * purchases emit nothing.
     */
    private val purchaseUpdateListener: PurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases?.isNotEmpty() == true) {
                val purchase = purchases.firstOrNull()

                if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                    _purchaseStatus.tryEmit(PurchaseStatus.OnPurchased(purchase))
                }
            } else {
                // An OK result with a null or empty purchase list is reported as
                // OnDeferredPurchase.
                _purchaseStatus.tryEmit(PurchaseStatus.OnDeferredPurchase)
            }
        }

        // Non-OK codes, such as a user cancelling, emit no status at all and only reach this
        // Bugfender call.
        Bugfender.i(
            javaClass.simpleName,
            "responseCode: ${billingResult.responseCode}, purchases: $purchases"
        )
    }
}
