/*
 * Base callback for billing events whose hooks all do nothing, so subclasses override only what
 * they need. Each isCurrent flag is true when the listener's activityTag matches the activity that
 * started the operation.
 */
package com.ixtadex.missu.googlePay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingListener {

    /**
     * Filled in by GoogleBillingUtil.addListener with the activity's class name.
     */
    public String activityTag = null;

    public BillingListener() {
    }

    public void onReady(boolean isCurrent) {
    }

    public void onConsumed(@NonNull String token, boolean isCurrent) {
    }

    public void onQueried(@NonNull String queryKey, @NonNull List<SkuDetails> skuDetailsList, boolean isCurrent) {
    }

    public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag action, int responseCode, boolean isCurrent) {
    }

    public void onDisconnected() {
    }

    public void onResult(@NonNull GoogleBillingUtil.GoogleBillingListenerTag key, boolean isCurrent) {
    }
}
