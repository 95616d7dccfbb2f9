// Stand-in for com.android.billingclient.api.PurchaseHistoryRecord (Google Play Billing): one past purchase.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    PurchaseHistoryRecord() {}
}
