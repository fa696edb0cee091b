// Stand-in for Play Billing 1.x BillingFlowParams (see BillingClient): what a billing flow buys.
package com.android.billingclient.api;

public class BillingFlowParams {
    String sku;
    String type;
    String oldSku;
    int prorationMode;

    BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.type = type;
            return this;
        }

        public Builder setOldSku(String oldSku) {
            params.oldSku = oldSku;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int mode) {
            params.prorationMode = mode;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
