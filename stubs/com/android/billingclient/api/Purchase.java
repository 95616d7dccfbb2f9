// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing): a purchased product, not acknowledged until the
// back end acknowledges it with Play (BillingClient.acknowledgeByBackEnd); later queries then list it acknowledged.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    final String productType;
    private final List<String> products;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(String productId, String productType, String purchaseToken, boolean acknowledged) {
        this.products = Collections.singletonList(productId);
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{products=" + products + ", purchaseState=" + getPurchaseState() + "}";
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
