/*
 * Base for screens that have a presenter. onCreate runs createContentView, then attachPresenter,
 * then initEventAndData. A subclass that sets presenter in attachPresenter, for example through
 * ActivityMembersInjector, therefore has it during initialisation. The loading dialog is built
 * once and reused. onDestroy dismisses it and detaches the presenter, which cancels that
 * presenter's requests. Helpers read intent extras, find the title bar anywhere in the view tree,
 * and open the purchase screens or Google Billing.
 */
package com.ixtadex.missu.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixtadex.missu.App;
import com.ixtadex.missu.bean.PayMentConfigBean;
import com.ixtadex.missu.di.component.ActivityComponent;
import com.ixtadex.missu.di.component.ActivityComponentImpl;
import com.ixtadex.missu.googlePay.GoogleBillingUtil;
import com.ixtadex.missu.listener.TitleBarListener;
import com.ixtadex.missu.ui.activity.DiamondActivity;
import com.ixtadex.missu.ui.activity.PayTwoServiceActivity;
import com.ixtadex.missu.view.titleBar.TitleBarShare;

import java.io.Serializable;

import permissions.dispatcher.PermissionRequest;

/**
 * Every screen: sets the content view, lets the screen inject and attach its presenter, then
 * initialises it. Loading shows a progress dialog unless the screen turns it off.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Null until a subclass sets it, which is why onDestroy checks it before detaching.
     */
    protected P presenter;
    private ActivityComponent activityComponent;
    /**
     * Created by the first showLoading call that passes its checks, then reused for later calls.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // Must run before initEventAndData so that initialisation can already use presenter.
        attachPresenter();
        initEventAndData();
    }

    protected abstract View createContentView();

    protected abstract void initEventAndData();

    protected void attachPresenter() {
    }

    public P getPresenter() {
        return presenter;
    }

    public ActivityComponent getActivityComponent() {
        // Built on the first call and cached, with the app-wide component from App as its network
        // component.
        if (activityComponent == null) {
            activityComponent = ActivityComponentImpl.builder()
                    .setNetworkComponent(App.getInstance().getAppComponent())
                    .build();
        }
        return activityComponent;
    }

    /**
     * A screen returns false here to suppress the loading dialog.
     */
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public void showLoading() {
        // No dialog is shown for a screen that is already closing.
        if (!isShowLoading() || isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Not cancelable, so the back key cannot dismiss it; only hidLoading does.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hidLoading() {
        // Does nothing if showLoading never built the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Title (and right text, if given) of the screen's title bar; its back button closes the screen.
     */
    protected void setTitleTexts(String[] texts) {
        // Searches depth first from the decor view, so the first title bar in child order is used.
        // A screen without a title bar is left unchanged.
        TitleBarShare titleBar = findTitleBar(getWindow().getDecorView());
        if (titleBar == null) {
            return;
        }
        // texts needs at least one entry, otherwise this index throws. For example, {"Settings",
        // "Save"} sets the title to Settings and the right text to Save.
        titleBar.setTitle(texts[0]);
        if (texts.length > 1) {
            titleBar.setRightText(texts[1]);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            // Right-text taps are ignored.
            @Override
            public void onRightClick(View view) {
            }
        });
    }

    /**
     * Returns the view itself if it is a title bar; otherwise the first match among its children,
     * searched recursively in order; otherwise null.
     */
    private TitleBarShare findTitleBar(View view) {
        if (view instanceof TitleBarShare) {
            return (TitleBarShare) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBarShare titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    protected Serializable getExtraSerializable(String key) {
        // Returns null when the intent has no value under key.
        return getIntent().getSerializableExtra(key);
    }

    protected int getExtraInt(String key, int defaultValue) {
        // Returns defaultValue when the intent has no int under key.
        return getIntent().getIntExtra(key, defaultValue);
    }

    /**
     * Opens the VIP purchase screen; src tells the server where the purchase started.
     */
    public void showVipPay(String src) {
        // The source travels under the "fromSrc" extra; DiamondActivity receives it under the same
        // key.
        startActivity(new Intent(this, PayTwoServiceActivity.class).putExtra("fromSrc", src));
    }

    /**
     * Opens the diamond purchase screen; src tells the server where the purchase started.
     */
    public void showDiamondPay(String src) {
        startActivity(new Intent(this, DiamondActivity.class).putExtra("fromSrc", src));
    }

    /**
     * Buys the chosen item through Google Billing: the server makes the order, then Play takes the payment.
     */
    public void startPayment(int payType, int channel, String fromSrc, PayMentConfigBean bean, String orderType) {
        // This method does not hide the dialog it shows.
        showLoading();
        // Of the arguments, only payType and the bean's skuId reach the billing call.
        GoogleBillingUtil.getInstance().init(this).purchaseInApp(this, bean.getSkuId(), payType);
    }

    /**
     * Empty hooks for a subclass's storage-permission flow. showStorageRationale receives the
     * permissions dispatcher's request, which can proceed or cancel.
     */
    protected void requestStoragePermission() {
    }

    protected void showStorageRationale(PermissionRequest request) {
    }

    protected void onStoragePermissionDenied() {
    }

    protected void onStorageNeverAskAgain() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the screen's window.
        hidLoading();
        // Detaching clears the presenter's subscriptions and drops its view reference.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
