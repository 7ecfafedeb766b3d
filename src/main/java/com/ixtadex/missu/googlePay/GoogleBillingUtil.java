/*
 * Wraps the Play Billing client in a process-wide singleton that connects, queries products and
 * owned purchases, runs a purchase through the app's own server and broadcasts each outcome to
 * listeners keyed by activity class name. A purchase goes from purchaseInApp or purchaseSubs to
 * createOrder, which asks the server for an order id, then to launchBillingFlow, which looks up
 * the product and opens the Play purchase screen. PurchaseListener receives the result and
 * verifyPurchaseOnServer reports it; for a successful purchase with a token it applies the reward
 * and consumes the token. The client, its builder and the listener list are static and shared by
 * all activities, while the latest purchase's activity, pay type and order id sit in instance
 * fields read by later callbacks. Call init first: with no client, queries return nothing and
 * purchase attempts end in onResult(PURCHASE).
 */
package com.ixtadex.missu.googlePay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ixtadex.missu.App;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.request.GoogleCheckPayOrderRequest;
import com.ixtadex.missu.bean.request.GoogleCreateOrderRequest;
import com.ixtadex.missu.bean.response.GoogleCheckPayOrderResponse;
import com.ixtadex.missu.bean.response.GoogleCreateOrderResponse;
import com.ixtadex.missu.eventBusStatus.StatusEvent;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.utils.EventBusHelper;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class GoogleBillingUtil {

    /**
     * Only gates the purchase-failure log in PurchaseListener.
     */
    private static boolean debugEnabled = true;

    /**
     * Created once by the first init and shared by every activity; the billing paths below return
     * early or report failure while it is null.
     */
    private static BillingClient billingClient;
    /**
     * Kept after build so later init and launchBillingFlow calls can point its listener at
     * purchaseListener again; release clears that listener.
     */
    private static BillingClient.Builder billingBuilder;
    /**
     * One instance reused for every purchase; init and launchBillingFlow overwrite its activityTag
     * so purchase errors mark the most recent starting activity as current.
     */
    private PurchaseListener purchaseListener = new PurchaseListener();

    /**
     * activity, payType and orderId describe the latest purchase only: each purchaseInApp or
     * purchaseSubs call overwrites the first two, and the create-order response overwrites
     * orderId, which the purchase and verify callbacks then read.
     */
    private BaseActivity activity;
    private int payType;
    private String orderId;

    /**
     * Product ids sent by querySkus; when a type's array is empty no query is sent and no listener
     * is called.
     */
    private static String[] inAppSkus = new String[0];
    private static String[] subsSkus = new String[0];

    /**
     * Receives every billing event; because addListener first removes entries with the same tag,
     * the list holds at most one listener per activity tag.
     */
    private static List<BillingListener> listeners = new ArrayList<>();
    /**
     * Maps each activity tag to its most recently added listener.
     */
    private static Map<String, BillingListener> listenerMap = new HashMap<>();

    /**
     * When true, queryPurchases consumes every owned in-app purchase it finds.
     */
    private static boolean autoConsume = true;

    /**
     * 初始化
     */
    public GoogleBillingUtil init(final BaseActivity context) {
        // The tag is set before the client may be built, so purchase errors from a client built
        // here count as current for this activity.
        purchaseListener.activityTag = getActivityTag(context);
        if (billingClient == null) {
            // Double-checked creation: the second null test inside the lock stops two threads from
            // each building a client.
            synchronized (instance) {
                if (billingClient == null) {
                    billingBuilder = BillingClient.newBuilder(context);
                    billingBuilder.enablePendingPurchases();
                    billingBuilder.setListener(purchaseListener);
                    billingClient = billingBuilder.build();
                } else {
                    billingBuilder.setListener(purchaseListener);
                }
            }
        } else {
            billingBuilder.setListener(purchaseListener);
        }
        synchronized (instance) {
            // If the client is already connected the three queries run now; otherwise
            // ensureConnected starts a connection and its setup callback runs the same queries
            // once connected.
            if (instance.ensureConnected(context)) {
                instance.queryInAppSkus(getActivityTag(context));
                instance.querySubSkus(getActivityTag(context));
                instance.queryInApp(getActivityTag(context));
            }
        }
        return instance;
    }

    /**
     * Eagerly created so init can lock on it; the private constructor leaves getInstance as the
     * only way to reach it.
     */
    private static final GoogleBillingUtil instance = new GoogleBillingUtil();

    private GoogleBillingUtil() {
    }

    public static GoogleBillingUtil getInstance() {
        return instance;
    }

    /**
     * 以Activity类名作为标识
     */
    private String getActivityTag(BaseActivity context) {
        // getLocalClassName drops the app package prefix, so two open instances of the same
        // Activity class share one tag and one listener slot.
        return context.getLocalClassName();
    }


    /**
     * 创建内购订单
     */
    public void purchaseInApp(BaseActivity activity, String oderKey, int payType) {
        this.activity = activity;
        this.payType = payType;
        // The server order is created first; the Play purchase screen opens only after the server
        // returns an order id.
        createOrder(activity, oderKey, BillingClient.SkuType.INAPP);
    }

    /**
     * 创建订阅订单
     */
    public void purchaseSubs(BaseActivity activity, String oderKey, int payType) {
        this.activity = activity;
        this.payType = payType;
        // Same flow as purchaseInApp, but the product details query uses the SUBS type.
        createOrder(activity, oderKey, BillingClient.SkuType.SUBS);
    }

    /**
     * 创建订单
     */
    private void createOrder(final BaseActivity activity, final String SKU_ID, final String ID_TYPE) {
        try {
            // Sends the product id to the app server; the callbacks run on the schedulers chosen
            // by RxSchedulers.applySchedulers.
            App.getInstance().getAppComponent().getApiService().createGooglePayOrder(PostJsonBody.create(JsonUtils.toJson(new GoogleCreateOrderRequest(SKU_ID))))
                    .compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
                @Override
                public void call(String res) {
                    try {
                        GoogleCreateOrderResponse googleCreateOrderResponse = JsonUtils.fromJson(res, GoogleCreateOrderResponse.class);
                        activity.hidLoading();
                        // A response that parses to null ends the attempt by finishing the
                        // activity, and a parse or launch exception does the same, while a network
                        // error only hides the loading view.
                        if (googleCreateOrderResponse != null) {
                            // Kept for PurchaseListener, which sends it to the server as the order
                            // number.
                            orderId = googleCreateOrderResponse.getOrderId();
                            //发起Google支付
                            launchBillingFlow(activity, SKU_ID, ID_TYPE, googleCreateOrderResponse.getOrderId());
                        } else {
                            activity.finish();
                        }
                        LogUtils.info("----------Google支付创建订单返回数据--------" + res + ID_TYPE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.hidLoading();
                        activity.finish();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    activity.hidLoading();
                    LogUtils.info("----------Google支付创建订单返回数据>>>--------" + error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发起Google支付流程
     */
    private void launchBillingFlow(final BaseActivity activity, final String sku, final String skuType, final String orderKey) {
        String tag = getActivityTag(activity);
        // Without a client, every registered listener gets onResult(PURCHASE), with isCurrent true
        // only for the listener of this activity.
        if (billingClient == null) {
            for (BillingListener listener : listeners) {
                listener.onResult(GoogleBillingListenerTag.PURCHASE, listener.activityTag.equals(tag));
            }
            return;
        }
        // When not yet connected, ensureConnected starts the connection and the else branch
        // reports this attempt as onResult(PURCHASE); the setup callback runs queries but does not
        // relaunch this flow.
        if (ensureConnected(tag)) {
            // Pointing the shared purchase listener at this activity makes the coming purchase
            // result current for it.
            purchaseListener.activityTag = tag;
            billingBuilder.setListener(purchaseListener);
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList);
            params.setType(skuType);
            SkuDetailsParams queryParams = params.build();
            // The purchase screen opens only from this callback, once Play returns details for the
            // product; an error code or empty result ends the attempt without notifying listeners.
            billingClient.querySkuDetailsAsync(queryParams, (responseCode, skuDetails) -> {
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null && !skuDetails.isEmpty()) {
                    for (SkuDetails skuDetails1 : skuDetails) {
                        // Each returned detail whose id matches the requested one launches the
                        // flow.
                        if (sku.equals(skuDetails1.getSku())) {
                            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
                            flowParams.setSkuDetails(skuDetails1);
                            BillingFlowParams billingFlowParams = flowParams.build();
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                        }
                    }
                }
            });
        } else {
            for (BillingListener listener : listeners) {
                listener.onResult(GoogleBillingListenerTag.PURCHASE, listener.activityTag.equals(tag));
            }
        }
    }

    private void consumeToken(String context, String purchaseToken) {
        // With no client the request is dropped without notifying listeners.
        if (billingClient == null) {
            return;
        }
        ConsumeParams.Builder params = ConsumeParams.newBuilder();
        params.setPurchaseToken(purchaseToken);
        ConsumeParams consumeParams = params.build();
        // The outcome arrives in ConsumeListener, tagged with the given activity tag.
        billingClient.consumeAsync(consumeParams, new ConsumeListener(context));
    }

    public boolean ensureConnected(BaseActivity context) {
        return ensureConnected(getActivityTag(context));
    }

    /**
     * 检查是否已连接，未连接时发起连接
     */
    private boolean ensureConnected(final String context) {
        if (billingClient == null) {
            LogUtils.error("初始化失败:mBillingClient==null");
            return false;
        }
        // A client that is not ready is asked to connect and false is returned at once, so callers
        // skip their work; the setup callback later reruns the product and purchase queries for
        // the same tag.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // On success every listener gets onReady; on failure every listener gets
                    // onError(SETUP) with the response code.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryInAppSkus(context);
                        querySubSkus(context);
                        queryInApp(context);
                        for (BillingListener listener : listeners) {
                            listener.onReady(listener.activityTag.equals(context));
                        }
                    } else {
                        LogUtils.error("初始化失败:onSetupFail:code=" + billingResult.getResponseCode());
                        for (BillingListener listener : listeners) {
                            listener.onError(GoogleBillingListenerTag.SETUP, billingResult.getResponseCode(), listener.activityTag.equals(context));
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Disconnection is broadcast with no current flag; a new connection is started
                    // by the next ensureConnected call that finds the client not ready.
                    for (BillingListener listener : listeners) {
                        listener.onDisconnected();
                    }
                    LogUtils.error("初始化失败:onBillingServiceDisconnected");
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 查询内购商品
     */
    private void queryInAppSkus(String context) {
        querySkus(context, BillingClient.SkuType.INAPP);
    }

    /**
     * 查询订阅商品
     */
    private void querySubSkus(String context) {
        querySkus(context, BillingClient.SkuType.SUBS);
    }

    /**
     * 查询商品信息
     */
    private void querySkus(String context, String skuType) {
        // Runs only when already connected; otherwise the setup callback started by
        // ensureConnected repeats this query for both types.
        runIfConnected(context, () -> {
            if (billingClient == null) {
                for (BillingListener listener : listeners) {
                    listener.onResult(GoogleBillingListenerTag.QUERY, listener.activityTag.equals(context));
                }
                return;
            }
            List<String> skuList = new ArrayList<>();
            // Any type other than INAPP or SUBS leaves the list empty, so no query is sent.
            if (skuType.equals(BillingClient.SkuType.INAPP)) {
                Collections.addAll(skuList, inAppSkus);
            } else if (skuType.equals(BillingClient.SkuType.SUBS)) {
                Collections.addAll(skuList, subsSkus);
            }
            if (!skuList.isEmpty()) {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList);
                params.setType(skuType);
                // Results go to QueryListener, which passes the type back as the query key.
                billingClient.querySkuDetailsAsync(params.build(), new QueryListener(skuType, context));
            }
        });
    }

    /**
     * Identifies which operation an onError or onResult callback refers to.
     */
    public enum GoogleBillingListenerTag {
        QUERY("query"),
        PURCHASE("purchase"),
        SETUP("setup"),
        COMSUME("comsume"),
        HISTORY("history");

        GoogleBillingListenerTag(String channg) {
        }

    }

    /**
     * Checks in-app purchases only.
     */
    private List<Purchase> queryInApp(String context) {
        return queryPurchases(context, BillingClient.SkuType.INAPP);
    }

    /**
     * 查询已购买订单，内购商品自动消费
     */
    private List<Purchase> queryPurchases(String context, String skuType) {
        // Returns null when there is no client, when the client is not ready (a connection is
        // started instead) or when the query fails; init and the setup callback ignore the
        // returned list.
        if (billingClient == null) {
            return null;
        }
        if (!billingClient.isReady()) {
            ensureConnected(context);
        } else {
            // Synchronous query that returns the purchases the Play client reports for this type.
            Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
            if (result != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<Purchase> purchases = result.getPurchasesList();
                // Each owned in-app purchase is consumed so it can be bought again; the type check
                // means subscriptions are not consumed here.
                if (autoConsume && purchases != null) {
                    for (Purchase purchase : purchases) {
                        if (skuType.equals(BillingClient.SkuType.INAPP)) {
                            consumeToken(context, purchase.getPurchaseToken());
                        }
                    }
                }
                return purchases;
            }
        }
        return null;
    }

    /**
     * 已连接时执行
     */
    private void runIfConnected(String context, Runnable runnable) {
        if (ensureConnected(context)) {
            runnable.run();
        }
    }

    /**
     * Reports the outcome of one details query, for one type and activity tag, to all listeners.
     */
    private class QueryListener implements SkuDetailsResponseListener {

        private String queryKey;
        private String activityTag;

        public QueryListener(String queryKey, String activityTag) {
            this.queryKey = queryKey;
            this.activityTag = activityTag;
        }

        @Override
        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
            // A null list counts as an error even when the response code is OK.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (BillingListener listener : listeners) {
                    listener.onQueried(queryKey, skuDetailsList, listener.activityTag.equals(activityTag));
                }
            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.QUERY, billingResult.getResponseCode(), listener.activityTag.equals(activityTag));
                }
            }
        }
    }

    /**
     * Reports one consume result to all listeners, marking the listener of the consuming activity
     * as current.
     */
    private class ConsumeListener implements ConsumeResponseListener {

        private String activityTag;

        public ConsumeListener(String tag) {
            this.activityTag = tag;
        }

        @Override
        public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (BillingListener listener : listeners) {
                    listener.onConsumed(purchaseToken, listener.activityTag.equals(activityTag));
                }
            } else {
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.COMSUME, billingResult.getResponseCode(), listener.activityTag.equals(activityTag));
                }
            }
        }
    }


    /**
     * 购买结果监听
     */
    private class PurchaseListener implements PurchasesUpdatedListener {
        /**
         * Set by init and launchBillingFlow; compared with each listener's tag when reporting
         * purchase errors.
         */
        public String activityTag;

        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            LogUtils.debug("dada", "dadada "+billingResult.getResponseCode());
            // This first report carries only the response code and order id with an empty token,
            // so the server hears of every outcome, cancels included; its success handler returns
            // before granting anything because the token is empty.
            verifyPurchaseOnServer(billingResult.getResponseCode(), "", orderId, "", "", "");
            // Only the first purchase in the list is verified; further purchases in the same
            // update are not sent.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() != 0) {
                Purchase purchase = purchases.get(0);
                if (purchase != null) {
                    LogUtils.info("purchase != null");
                    verifyPurchaseOnServer(billingResult.getResponseCode(), purchase.getPurchaseToken(), orderId, purchase.getOriginalJson(), purchase.getDeveloperPayload(), purchase.getSignature());
                } else {
                    LogUtils.info("purchase == null");
                }
            } else {
                if (debugEnabled) {
                    LogUtils.error("购买失败,responseCode:" + billingResult.getResponseCode());
                }
                // Failures, a user cancel included, reach every listener as onError(PURCHASE) with
                // the billing response code.
                for (BillingListener listener : listeners) {
                    listener.onError(GoogleBillingListenerTag.PURCHASE, billingResult.getResponseCode(), listener.activityTag.equals(activityTag));
                }
            }
        }
    }

    /**
     * 消费
     */
    public void consume(BaseActivity context, String purchaseToken) {
        // Called after server verification; the result goes to ConsumeListener under this
        // activity's tag.
        consumeToken(getActivityTag(context), purchaseToken);
    }

    public void release(BaseActivity context) {
        // Clears the builder's purchase listener, then removes this activity's listeners; init or
        // launchBillingFlow set the purchase listener again.
        if (billingBuilder != null) billingBuilder.setListener(null);
        unregister(context);
    }

    public void unregister(BaseActivity context) {
        // 1. 用当前Activity的类名作为Activity的唯一标识
        String activityTag = getActivityTag(context);
        // 2. 倒序遍历，便于删除
        for (int index = listeners.size() - 1; index >= 0; index--) {
            BillingListener listener = listeners.get(index);
            // 3. 属于当前Activity的监听则删除
            if (listener.activityTag.equals(activityTag)) {
                // Removes every listener with this activity's tag, along with the tag's map entry.
                removeListener(listener);
                listenerMap.remove(activityTag);
            }
        }
    }

    /**
     * 添加监听事件
     */
    public GoogleBillingUtil addListener(BaseActivity context, BillingListener listener) {
        // 1. 生成Activity的 key
        String activityTag = listener.activityTag = getActivityTag(context);
        // 2. 存储一个 Map ，key 是 activityTag ，value 是 billingListener
        listenerMap.put(getActivityTag(context), listener);
        // 3. 倒序遍历 Listener List，便于删除
        for (int index = listeners.size() - 1; index >= 0; index--) {
            BillingListener billingListener = listeners.get(index);
            // Because of this removal, a second addListener from the same activity class replaces
            // its earlier listener instead of adding another.
            if (billingListener.activityTag.equals(activityTag)) {
                // 4. 删除当前Activity已有的监听
                listeners.remove(billingListener);
            }
        }
        // 5. billingListener 是我们传递的参数
        listeners.add(listener);
        return this;
    }

    /**
     * 删除监听事件
     */
    public void removeListener(BillingListener listener) {
        // listenerMap is left unchanged here.
        listeners.remove(listener);
    }


    /**
     * 与服务器验证
     */
    private void verifyPurchaseOnServer(final int responseCode, final String purchaseToken, final String out_trade_no, final String inAppPurchaseData, final String developerPayload, final String inAppDataSignature) {
        try {
            // developerPayload falls back to the order id when empty, so that request field gets
            // the order id when Play supplies no payload.
            LogUtils.info("uploadToServer---purchaseToken:" + purchaseToken);
            LogUtils.info("uploadToServer---mOrderID:" + out_trade_no);
            LogUtils.info("uploadToServer---originalJson:" + inAppPurchaseData);
            LogUtils.info("uploadToServer---developerPayload:" + developerPayload);
            LogUtils.info("uploadToServer---signature:" + inAppDataSignature);

            /**
             * 向服务器验证订单
             */
            App.getInstance().getAppComponent().getApiService()
                    .checkGooglePayOrder(PostJsonBody.create(JsonUtils.toJson(new GoogleCheckPayOrderRequest(responseCode, out_trade_no, inAppPurchaseData, inAppDataSignature,
                            StringUtils.isEmpty(developerPayload) ? out_trade_no : developerPayload)))).compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
                @Override
                public void call(String res) {
                    try {
                        GoogleCheckPayOrderResponse googleCheckPayOrderResponse = JsonUtils.fromJson(res, GoogleCheckPayOrderResponse.class);
                        // Any non-null parsed response posts a StatusEvent; only an OK code with a
                        // non-empty token goes on to the grant and consume steps.
                        if (googleCheckPayOrderResponse != null) {
                            EventBusHelper.getInstance().post(new StatusEvent());
                            if (responseCode != BillingClient.BillingResponseCode.OK || StringUtils.isEmpty(purchaseToken)) {
                                LogUtils.info("----------验证订单返回数据--------" + res);
                                return;
                            }
                            // payType 1 marks the stored user as VIP and saves the updated user
                            // info to preferences so it persists.
                            if (payType == 1) {
                                //VIP购买，更新用户VIP状态
                                App.getInstance().getUserInfo().getUser().setIsVipUser(1);
                                App.getInstance().setForeground(true);
                                AppPreferences.getInstance().setLoginResponse(JsonUtils.toJson(App.getInstance().getUserInfo()));
                            }
                            //消费该购买
                            consume(activity, purchaseToken);
                        }
                        LogUtils.info("----------验证订单返回数据--------" + res);
                    } catch (Exception e) {
                        LogUtils.info("----------1111Exception--------" + e.toString());
                        e.printStackTrace();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable error) {
                    // Network failures are only logged; the purchase is neither consumed nor
                    // retried here.
                    LogUtils.info("----------验证订单返回数据>>>--------" + error.getMessage());
                }
            });

        } catch (Exception e) {
            LogUtils.info("----------2222Exception--------" + e.toString());
            e.printStackTrace();
        }
    }

}
