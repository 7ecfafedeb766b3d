// Stand-in for Google Play Billing (com.android.billingclient, billing 4.x; the Play store is a service
// not rebuilt): an in-process client. It connects at once, knows every product it is asked about, and
// answers every purchase flow as cancelled by the user, with no purchases owned, unless a test has
// called setTestPurchase: then the next flow pays with that purchase, which stays owned until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static Purchase testPurchase;
    private static final List<Purchase> owned = new ArrayList<>();
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: the user pays for the next purchase flow with this purchase. */
    public static synchronized void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) details.add(new SkuDetails(sku));
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase paid;
        synchronized (BillingClient.class) {
            paid = testPurchase;
            testPurchase = null;
            if (paid != null) owned.add(paid);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(paid);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK),
                    SkuType.INAPP.equals(skuType) ? new ArrayList<>(owned) : new ArrayList<>());
        }
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed;
        synchronized (BillingClient.class) {
            consumed = owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        responseListener.onConsumeResponse(new BillingResult(consumed ? BillingResponseCode.OK
                : BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }
}
