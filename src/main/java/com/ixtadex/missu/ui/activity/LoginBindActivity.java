/*
 * Lets a signed-in user link a Facebook or Google account and opens the agreement pages in a web
 * view. Setup reads the stored token for user id 1 and the two bind flags, which default to 0. It
 * then registers the Facebook helper before any tap can start a login. Sign-in results come back
 * through onActivityResult: the Facebook callback manager is offered each result, and Google
 * results with the helper's request code are handled there. A successful Google result posts its
 * token id to the bind endpoint and shows the server's message. A loading indicator is shown and
 * hidden around each flow, and onDestroy drops the callback and unregisters the Facebook callback
 * manager.
 */
package com.ixtadex.missu.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.login.LoginManager;
import com.ixtadex.missu.App;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.GgBindBean;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.utils.FacebookLoginHelper;
import com.ixtadex.missu.utils.GoogleLoginHelper;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.viewbinding.BindAccountBinding;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginBindActivity extends BaseActivity {
    private BindAccountBinding binding;
    /**
     * These come from the "fbBind" and "ggBind" extras. The Facebook flag goes to the Facebook
     * helper, and the Google flag chooses the request type in buildBindRequest.
     */
    private int fbBindFlag;
    private int ggBindFlag;
    private String userToken;

    @Override
    protected View createContentView() {
        binding = BindAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected void initEventAndData() {
        // This token, read from the local database row with id 1, is passed to both login helpers.
        userToken = App.getInstance().getDatabase().userDao().getToken(1L);
        Intent intent = getIntent();
        try {
            fbBindFlag = intent.getIntExtra("fbBind", 0);
            ggBindFlag = intent.getIntExtra("ggBind", 0);
        } catch (Exception e) {
        }
        // The helper is registered here with the callback defined below, the Facebook flag and the
        // token.
        FacebookLoginHelper.init(loginCallback, 1, fbBindFlag, userToken);

        binding.backImage.setOnClickListener(view -> {
            finish();
        });

        // 点击絮叨 绑定facebook
        binding.fbLoginBindLayout.setOnClickListener(view -> {
            FacebookLoginHelper.login(LoginBindActivity.this);
        });

        binding.ggLoginBindLayout.setOnClickListener(view -> {
            GoogleLoginHelper.login(LoginBindActivity.this);
        });

        binding.userAgreementText.setOnClickListener(view -> {
            PayMentWebViewActivity.start(LoginBindActivity.this, "http://www.datingapp.example/agreement.html");
        });

        binding.privacyAgreementText.setOnClickListener(view -> {
            PayMentWebViewActivity.start(LoginBindActivity.this, "http://www.datingapp.example/privacy.html");
        });

    }


    /**
     * This callback only drives the loading indicator: onStart shows it, and success or error
     * hides it.
     */
    FacebookLoginHelper.LoginCallback loginCallback = new FacebookLoginHelper.LoginCallback() {
        @Override
        public void onSuccess(String result) {
            hidLoading();
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onError() {
            hidLoading();
        }
    };

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //可以接受返回结果的方法
        try {
            // A NullPointerException is only logged, so a missing callback manager does not stop
            // the Google handling below.
            FacebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        } catch (NullPointerException e) {
            LogUtils.debug("Test", "FaceBookLogin---EnterChooseActivity----onActivityResult--------");
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Google登录
        if (requestCode == GoogleLoginHelper.REQUEST_CODE) {
            showLoading();
            GoogleLoginHelper.handleResult(1, this, requestCode, data, new GoogleLoginHelper.LoginResultListener() {
                @Override
                public void onSuccess(String tokenId) {
                    // The Google token id is sent for binding together with the Google flag read
                    // from the intent.
                    bindAccount(ggBindFlag, tokenId);
                    hidLoading();
                }

                @Override
                public void onError() {
                    hidLoading();
                }
            }, userToken);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback and unregistering the manager from LoginManager stops Facebook
        // results from reaching this activity after it is destroyed.
        if (loginCallback != null) {
            loginCallback = null;
        }
        if (FacebookLoginHelper.getCallbackManager() != null) {
            LoginManager.getInstance().unregisterCallback(FacebookLoginHelper.getCallbackManager());
        }

    }


    private void bindAccount(int fgBindFlag, String tokenId) {
        ApiService service = App.getInstance().getAppComponent().getApiService();
        // A successful reply is parsed as JSON and its "msg" is shown as a toast. A reply that is
        // not JSON or has no "msg" only prints a stack trace, and the debug log runs in either
        // case. On an error, the throwable's message is shown instead.
        service.uploadGgOpenId(buildBindRequest(fgBindFlag, tokenId)).compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            ToastUtils.show(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.debug(getClass().getName(), "绑定成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                        LogUtils.debug(getClass().getName(), "绑定失败");
                    }
                });
    }


    private PostJsonBody buildBindRequest(int fgBindFlag, String tokenId) {
        // The type is 1 when ggBindFlag is 0 and 2 for any other value, so a flag of 1 sends 2
        // along with the token id, serialized to JSON.
        return PostJsonBody.create(JsonUtils.toJson(new GgBindBean(ggBindFlag == 0 ? 1 : 2, tokenId)));
    }


}
