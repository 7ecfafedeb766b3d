// Stand-in for Google Play Billing (com.android.billingclient, billing 4.x; the Play store is a service
// not rebuilt).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
