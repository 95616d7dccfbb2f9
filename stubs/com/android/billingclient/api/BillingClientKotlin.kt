// Stand-in for the billing-ktx extension com.android.billingclient.api.queryPurchaseHistory (Google Play Billing KTX).
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class PurchaseHistoryResult(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?,
)

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchaseHistoryAsync(params) { billingResult, records ->
            continuation.resume(PurchaseHistoryResult(billingResult, records))
        }
    }
