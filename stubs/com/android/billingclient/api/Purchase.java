// Stand-in for Play Billing 1.x Purchase (see BillingClient): a purchase's store JSON and signature.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lacks the library's getters for the SKU, token and order id.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    final String sku;

    public Purchase(String json, String signature) throws JSONException {
        this.originalJson = json;
        this.signature = signature;
        this.sku = new JSONObject(json).getString("productId");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
