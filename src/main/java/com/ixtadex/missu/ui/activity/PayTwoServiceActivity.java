package com.ixtadex.missu.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtadex.missu.R;
import com.ixtadex.missu.adapter.PayMentConfigAdapter;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.PayMentConfigBean;
import com.ixtadex.missu.bean.request.GoogleCreateOrderRequest;
import com.ixtadex.missu.bean.request.PayMentConfigRequest;
import com.ixtadex.missu.bean.response.PayMentConfigResponse;
import com.ixtadex.missu.bean.response.ThirdPayConfigResponse;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.presenter.PaymentPresenter2;
import com.ixtadex.missu.presenter.contract.PaymentView;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.viewbinding.PayServiceBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP purchase: lists the VIP packages (payType 1); "pay now" buys the one last tapped through the
 * pay channel the user chooses.
 */
public class PayTwoServiceActivity extends BaseActivity<PaymentPresenter2> implements PaymentView {
    private PayServiceBinding binding;
    private PayMentConfigAdapter adapter;
    private PayMentConfigBean selected;
    private List<ThirdPayConfigResponse.ChannelBean> channels = new ArrayList<>();

    @Override
    protected View createContentView() {
        binding = PayServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectPayTwoServiceActivity(this);
    }

    @Override
    protected void initEventAndData2() {
        setTitleTexts(new String[]{getString(R.string.pay_service_title)});
        String fromSrc = getIntent().getStringExtra("fromSrc");
        adapter = new PayMentConfigAdapter(this);
        adapter.setOnItemClickListener(configBean -> selected = configBean);
        binding.payServiceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.payServiceRecyclerView.setAdapter(adapter);
        binding.payNowButton.setOnClickListener(v -> {
            if (selected != null) {
                choosePayChannel(fromSrc);
            }
        });
        presenter.selectPayment((PostJsonBody) PostJsonBody.create(JsonUtils.toJson(new PayMentConfigRequest(1))));
        presenter.payThirdParty((PostJsonBody) PostJsonBody.create(JsonUtils.toJson(new PayMentConfigRequest(1))));
    }

    /**
     * Google Play when no channel is known; else the chosen channel's url makes the order.
     */
    private void choosePayChannel(String fromSrc) {
        if (channels.isEmpty()) {
            startPayment(1, 0, fromSrc, selected, "0");
            return;
        }
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            String url = channels.get(which).getUrl();
            if (StringUtils.isEmpty(url)) {
                startPayment(1, 0, fromSrc, selected, "0");
            } else {
                showLoading();
                presenter.payByChannel(url, (PostJsonBody) PostJsonBody.create(JsonUtils.toJson(new GoogleCreateOrderRequest(selected.getSkuId()))));
            }
        }).show();
    }

    @Override
    public void showSelectPayResult(String result) {
        PayMentConfigResponse response = JsonUtils.fromJson(result, PayMentConfigResponse.class);
        if (response != null && response.getConfigViews() != null) {
            adapter.setData(response.getConfigViews());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectPayError() {
    }

    @Override
    public void showThirdPartyResult(String result) {
        ThirdPayConfigResponse response = JsonUtils.fromJson(result, ThirdPayConfigResponse.class);
        if (response != null && response.getChannelList() != null) {
            channels = response.getChannelList();
        }
    }

    /**
     * The channel's payment page opens in the web view; an order the server refused shows why.
     */
    @Override
    public void showPayOrderResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("payUrl")) {
                PayMentWebViewActivity.start(this, json.getString("payUrl"));
            } else {
                ToastUtils.show(json.optString("errorMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayError() {
    }

    @Override
    public void onPayOrderError() {
    }
}
