// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing): a purchased, not yet acknowledged product
// (acknowledging is the back end's job).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    final String productType;
    private final List<String> products;
    private final String purchaseToken;

    Purchase(String productId, String productType, String purchaseToken) {
        this.products = Collections.singletonList(productId);
        this.productType = productType;
        this.purchaseToken = purchaseToken;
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
        return false;
    }

    @Override
    public String toString() {
        return "Purchase{products=" + products + ", purchaseState=" + getPurchaseState() + "}";
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
