/*
 * Shows the diamond purchase options as a three-column grid together with the user's usable count,
 * and starts a payment when an option is tapped. Setup binds the views, keeps the "fromSrc" extra,
 * attaches an empty adapter and then asks the injected presenter to load the options as a JSON
 * POST body. The presenter answers through showActionResult with a JSON string. When that string
 * parses and holds at least one option, showConfig fills the count and the grid and sets the click
 * handler that starts payment.
 */
package com.ixtadex.missu.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtadex.missu.R;
import com.ixtadex.missu.listener.TitleBarListener;
import com.ixtadex.missu.adapter.PayMentConfigAdapter;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.PayMentConfigBean;
import com.ixtadex.missu.bean.request.PayMentConfigRequest;
import com.ixtadex.missu.bean.response.PayMentConfigResponse;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.presenter.DiamondListPresenter;
import com.ixtadex.missu.presenter.contract.ActionView;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.StatusBarStyler;
import com.ixtadex.missu.viewbinding.DiamondBinding;
import com.ixtadex.missu.widget.SpaceItemDecoration;

import java.util.List;

public class DiamondActivity extends BaseActivity<DiamondListPresenter> implements ActionView {
    /**
     * Taken from the launching intent and may be null when the extra is absent; it is read at tap
     * time and passed unchanged into each payment.
     */
    private String fromSource;
    DiamondBinding binding;
    TextView usableCountView;
    RecyclerView recyclerView;
    PayMentConfigAdapter adapter;

    @Override
    protected View createContentView() {
        binding = DiamondBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initEventAndData() {

        StatusBarStyler.INSTANCE.applyStyleWithColor(this, true, R.color.white, true, false);

        usableCountView = binding.diamondNumber;
        recyclerView = binding.diamondRecyclerView;
        bindClickListeners();
        fromSource = getIntent().getStringExtra("fromSrc");
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(12));
        adapter = new PayMentConfigAdapter(this);
        // The adapter starts empty and receives items only after the presenter answers.
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached because showConfig does not fill the list while the
        // adapter is null.
        loadPaymentConfig();
    }


    private void bindClickListeners() {
        binding.diamondTitle.setOnTitleBarClickListener(new TitleBarListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {

            }

        });
    }

    @Override
    protected void attachPresenter() {
        // Injection sets the presenter that loadPaymentConfig calls.
        getActivityComponent().injectDiamondActivity(this);
    }

    private void loadPaymentConfig() {
        PayMentConfigRequest configRequest = new PayMentConfigRequest(2);
        // The request object is serialized to JSON and wrapped as the body the presenter sends.
        PostJsonBody postJsonBody = PostJsonBody.create(JsonUtils.toJson(configRequest));
        presenter.loadDiamonds(postJsonBody);
    }

    @Override
    public void showActionResult(String result) {
        try {
            // A parse failure, a null response or an empty option list all end here without
            // touching the views. For example, a reply with a usable count but zero options leaves
            // the old count on screen, and a thrown exception is only printed.
            PayMentConfigResponse configResponse = JsonUtils.fromJson(result, PayMentConfigResponse.class);
            if (configResponse == null) {
                return;
            }
            if (configResponse.getConfigViews() == null || configResponse.getConfigViews().size() <= 0) {
                return;
            }
            showConfig(configResponse, configResponse.getConfigViews());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    public void showConfig(PayMentConfigResponse result, List<PayMentConfigBean> configList) {
        if (result != null) {
            // Concatenating with an empty string turns the number into text, so 150 is shown as
            // "150".
            usableCountView.setText(result.getUsableCount() + "");
        }
        if (configList != null && configList.size() > 0) {
            if (adapter != null) {
                adapter.setData(configList);
                adapter.notifyDataSetChanged();
                // Each call sets a new listener that replaces the previous one, so a tap always
                // uses the bean that was tapped and the current source.
                adapter.setOnItemClickListener(new PayMentConfigAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(PayMentConfigBean configBean) {
                        startPayment(2, 0, fromSource, configBean, "0");
                    }
                });
            }
        }
    }

    @Override
    public void onActionFailed() {

    }
}
