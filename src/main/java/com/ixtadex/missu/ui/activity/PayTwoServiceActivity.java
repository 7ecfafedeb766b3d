package com.ixtadex.missu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtadex.missu.R;
import com.ixtadex.missu.adapter.PayMentConfigAdapter;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.PayMentConfigBean;
import com.ixtadex.missu.bean.request.PayMentConfigRequest;
import com.ixtadex.missu.bean.response.PayMentConfigResponse;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.presenter.PaymentPresenter2;
import com.ixtadex.missu.presenter.contract.PaymentView;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.viewbinding.PayServiceBinding;

/**
 * VIP purchase: lists the VIP packages (payType 1); "pay now" buys the one last tapped.
 */
public class PayTwoServiceActivity extends BaseActivity<PaymentPresenter2> implements PaymentView {
    private PayServiceBinding binding;
    private PayMentConfigAdapter adapter;
    private PayMentConfigBean selected;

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
                startPayment(1, 0, fromSrc, selected, "0");
            }
        });
        presenter.selectPayment((PostJsonBody) PostJsonBody.create(JsonUtils.toJson(new PayMentConfigRequest(1))));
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
    }

    @Override
    public void showPayOrderResult(String result) {
    }

    @Override
    public void onPayError() {
    }

    @Override
    public void onPayOrderError() {
    }
}
