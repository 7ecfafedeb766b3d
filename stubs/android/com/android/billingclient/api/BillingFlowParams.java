// Stand-in for Google Play Billing (com.android.billingclient, billing 4.x; the Play store is a service
// not rebuilt): what a purchase flow buys (the stand-in's flow pays only with a test's purchase).
package com.android.billingclient.api;

public class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
