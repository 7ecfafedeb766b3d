/*
 * Loads the url from the "url" extra into the layout's WebView. A plain WebViewClient keeps
 * navigation inside the view, and the WebChromeClient copies each reported page title into the
 * title bar.
 */
package com.ixtadex.missu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.viewbinding.RankWebBinding;

/**
 * Shows a web page (agreement, privacy policy) under a title bar that takes the page's title.
 */
public class PayMentWebViewActivity extends BaseActivity {
    private RankWebBinding binding;

    /**
     * Callers pass the page url through this method, and initEventAndData reads the same "url"
     * key.
     */
    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, PayMentWebViewActivity.class).putExtra("url", url));
    }

    @Override
    protected View createContentView() {
        binding = RankWebBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initEventAndData() {
        // The title starts empty and is filled by onReceivedTitle once the page reports one.
        setTitleTexts(new String[]{""});
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.titleBarShare.setTitle(title);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
