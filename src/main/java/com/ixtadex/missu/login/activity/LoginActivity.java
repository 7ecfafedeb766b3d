/*
 * Account and password sign-in screen. Setup fills the fields from the saved login user info and
 * reads the cached adId. It also builds a drop-down of accounts stored in Room, where tapping an
 * entry fills the fields and a long press deletes it. The sign-in button validates the trimmed
 * fields and passes a JSON LoginRequest to the injected presenter, which reports back through
 * onLoginSuccess. Success opens MainActivity and closes both this screen and EnterChooseActivity.
 */
package com.ixtadex.missu.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.ixtadex.missu.App;
import com.ixtadex.missu.MainActivity;
import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.LoginBean;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.db.room.dao.LoginBeanDao;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.login.adapter.AccountAdapter;
import com.ixtadex.missu.login.bean.LoginRequest;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.login.contract.LoginView;
import com.ixtadex.missu.login.presenter.LoginPresenter;
import com.ixtadex.missu.utils.ActivityStackManager;
import com.ixtadex.missu.utils.ConfigManager;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.viewbinding.SignInBinding;

import java.util.List;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    private SignInBinding binding;
    /**
     * Created on the first showPopup and reused afterwards, so its size is fixed by that first
     * computation.
     */
    private PopupWindow popupWindow;
    /**
     * Built in setupAccountList and used as the popup's content view.
     */
    private ListView listView;
    /**
     * Height in pixels used when there are more than four accounts, and as the default.
     */
    private int popupHeight = 600;

    private void showPopup() {
        if (popupWindow == null) {


            // Height example: 3 accounts with a 120 px admin row give 360, and 5 or more give 600;
            // with no accounts no popup is created and nothing shows.
            if (listView != null && listView.getAdapter() != null) {
                int count = listView.getAdapter().getCount();
                if (count == 0) return;
                popupHeight = count > 4 ? 600 : (count * binding.adminLayout.getHeight());
            }
            popupWindow = new PopupWindow(listView, binding.adminLayout.getWidth(), popupHeight);
        }
        Drawable background = ContextCompat.getDrawable(this, R.drawable.login_account_pop_bg);
        popupWindow.setBackgroundDrawable(background);

        // Focusable plus outside-touchable, with a background set, lets a tap outside or back
        // dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(binding.adminLayout);
    }

    private void login(String cacheAdId) {
        String admin = binding.adminEditText.getText().toString().trim();
        String pwd = binding.pwdEditText.getText().toString().trim();
        // An empty account or password stops with a toast before any request is built.
        if (StringUtils.isEmpty(admin)) {
            ToastUtils.show(getString(R.string.login_account_empty));
            return;

        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show(getString(R.string.login_password_empty));
            return;

        }
        // The presenter sends this body; its result arrives through onLoginSuccess.
        PostJsonBody postJsonBody = PostJsonBody.create(JsonUtils.toJson(new LoginRequest(admin, pwd, cacheAdId)));
        presenter.login(postJsonBody);

    }


    @Override
    protected View createContentView() {

        binding = SignInBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initEventAndData() {
        // Read once; the sign-in listener captures this value, so this screen instance never sees
        // a later change.
        String cacheAdId = App.getInstance().getDatabase().getAppConfigDao().getAdId(1L);
        /********************************* 读取缓存重新登录 **********************************/
        ReturnUserInfoResponse loginUserInfo = AppPreferences.getInstance().getLoginUserInfo();
        // Prefilling needs both the saved response and its user.
        if (loginUserInfo != null) {
            UserBean userInfoBean = loginUserInfo.getUser();
            if (userInfoBean != null) {
                String account = userInfoBean.getAccount();
                String password = userInfoBean.getPassword();
                binding.adminEditText.setText(account);
                binding.pwdEditText.setText(password);

            }
        }


        // Back reopens EnterChooseActivity rather than only finishing.
        binding.backImage.setOnClickListener(v -> {
            startActivity(new Intent(this, EnterChooseActivity.class));
            ActivityStackManager.getInstance().finishActivity(this);
        });

        binding.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(cacheAdId);
            }
        });

        binding.iconImage.setOnClickListener(v -> {
        });

        setupAccountList();


        binding.bottomImage.setOnClickListener(v -> {
            showPopup();
        });

    }

    @Override
    protected void attachPresenter() {
        // Injects the presenter that login uses.
        getActivityComponent().injectLoginActivity(this);
    }


    /**
     * The adapter holds this same accounts list, so a removal here followed by
     * notifyDataSetChanged updates the rows.
     */
    public void setupAccountList() {
        LoginBeanDao loginBeanDao = App.getInstance().getDatabase().loginBeanDao();
        List<LoginBean> accounts = loginBeanDao.getAll();
        listView = new ListView(this);
        listView.setVerticalScrollBarEnabled(false);
        AccountAdapter adapter = new AccountAdapter(this, accounts);
        listView.setAdapter(adapter);
        adapter.setListener(new AccountAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(View itemView, String account, String password) {
                binding.adminEditText.setText(account);
                binding.pwdEditText.setText(password);
                // popupWindow is set here because rows only become visible once showPopup has
                // created it.
                popupWindow.dismiss();
            }

            @Override
            public void onItemLongClick(int position) {
                try {
                    // remove(int) removes by index; an out-of-range position throws before the
                    // delete, and the catch only prints it.
                    LoginBean removed = accounts.remove(position);
                    loginBeanDao.delete(removed);
                    adapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public void onLoginSuccess(ReturnUserInfoResponse response) {
        UserBean user = response.getUser();
        // A response without a user leaves the screen open with no message.
        if (user == null) return;
        startActivity(new Intent(this, MainActivity.class));
        ActivityStackManager.getInstance().finishActivity(this);
        ActivityStackManager.getInstance().finishActivityOfClass(EnterChooseActivity.class);
        // ConfigManager is reset after the switch to MainActivity has been requested.
        ConfigManager.getInstance().reset();
    }

}
