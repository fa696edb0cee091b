// Stand-in for Play Billing 1.x BillingClient (com.android.billingclient:billing 1.x is not served).
// The store behind it sells nothing: setup succeeds, no SKU details are offered, no purchase is made
// (the user stays unpaid). Only a test's own call to setTestStore may offer SKUs and a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    static final int OK = 0;
    static final int SERVICE_DISCONNECTED = -1;
    static final int ITEM_UNAVAILABLE = 4;

    private static List<SkuDetails> offeredSkus = Collections.emptyList();
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener purchasesListener;
    private boolean connected;

    BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: the SKUs the store offers and the purchase the next matching billing flow makes. */
    public static void setTestStore(List<SkuDetails> skus, Purchase purchase) {
        offeredSkus = new ArrayList<>(skus);
        nextPurchase = purchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        // Succeeds at once on the caller's thread, unlike the library, which binds the Play
        // service and answers later.
        listener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            listener.onSkuDetailsResponse(SERVICE_DISCONNECTED, null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : offeredSkus) {
            if (params.skus.contains(details.getSku()) && details.type.equals(params.type)) {
                found.add(details);
            }
        }
        listener.onSkuDetailsResponse(OK, found);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return SERVICE_DISCONNECTED;
        }
        // Shows no purchase screen, unlike the library: the flow ends at once with the test
        // purchase or as unavailable.
        Purchase purchase = nextPurchase;
        if (purchase == null || !purchase.sku.equals(params.sku)) {
            purchasesListener.onPurchasesUpdated(ITEM_UNAVAILABLE, null);
            return ITEM_UNAVAILABLE;
        }
        nextPurchase = null;
        purchasesListener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        return OK;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
