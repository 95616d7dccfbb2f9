// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing 7): there is no Play store here. It connects at
// once and answers as for an account that never paid: no purchases, no history, and product details (no price) for the ids
// asked. A purchase happens only when a test arms one with armTestPurchase; the next launchBillingFlow then hands it to the
// PurchasesUpdatedListener as Play would, and later purchase queries list it: unacknowledged until the back end, confirming
// its token, acknowledges it with Play (acknowledgeByBackEnd, when the replacement back end runs in this JVM).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static String armedPurchaseToken;

    private final PurchasesUpdatedListener listener;
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next launchBillingFlow completes a purchase of its product with this token. */
    public static synchronized void armTestPurchase(String purchaseToken) {
        armedPurchaseToken = purchaseToken;
    }

    /** Test hook: forgets armed and completed test purchases. */
    public static synchronized void clearTestPurchases() {
        armedPurchaseToken = null;
        ownedPurchases.clear();
    }

    /** Play's side of a back end acknowledging a purchase it confirmed: the purchase with this token is acknowledged from now on. */
    public static synchronized void acknowledgeByBackEnd(String purchaseToken) {
        ownedPurchases.replaceAll(owned -> owned.getPurchaseToken().equals(purchaseToken)
                ? new Purchase(owned.getProducts().get(0), owned.productType, purchaseToken, true) : owned);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
            return;
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ownedPurchases(params.productType));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (!isReady()) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), details);
            return;
        }
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
    }

    void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        if (!isReady()) {
            responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), records);
            return;
        }
        for (Purchase purchase : ownedPurchases(params.productType)) {
            records.add(new PurchaseHistoryRecord());
        }
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (armedPurchaseToken != null && !params.productDetailsParamsList.isEmpty()) {
                ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
                purchase = new Purchase(product.getProductId(), product.productType, armedPurchaseToken, false);
                armedPurchaseToken = null;
                if (params.subscriptionUpdateParams != null) {
                    String replaced = params.subscriptionUpdateParams.oldPurchaseToken;
                    ownedPurchases.removeIf(owned -> owned.getPurchaseToken().equals(replaced));
                }
                ownedPurchases.add(purchase);
            }
        }
        if (purchase != null) {
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        }
        return result(BillingResponseCode.OK);
    }

    private static synchronized List<Purchase> ownedPurchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            if (purchase.productType.equals(productType)) purchases.add(purchase);
        }
        return purchases;
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    public @interface SkuType {
        String SUBS = "subs";
    }
}
