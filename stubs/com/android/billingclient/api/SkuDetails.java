// Stand-in for Play Billing 1.x SkuDetails (see BillingClient): one offered product, read from its
// store JSON (productId, type, price).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lacks the library's getters for the type, title and description.
 */
public class SkuDetails {
    private final String sku;
    final String type;
    private final String price;

    public SkuDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        sku = object.getString("productId");
        type = object.getString("type");
        price = object.getString("price");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
