/*
 * Quick registration screen that signs up from a birthday and a gender. Setup asks for storage
 * permissions through the generated RegisterStoragePermissions class and puts a default birthday
 * in the date field. A date picker can rewrite that field in the same yyyy-MM-dd form. register
 * adds adId and countryId from the stored app config and sends a RegisterRequest through the
 * injected presenter, which answers via onRegisterSuccess. On success the presenter hears of an
 * account change if the new account differs from the saved one, then MainActivity opens and this
 * screen and EnterChooseActivity close.
 */
package com.ixtadex.missu.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ixtadex.missu.App;
import com.ixtadex.missu.MainActivity;
import com.ixtadex.missu.R;
import com.ixtadex.missu.base.BaseActivity;
import com.ixtadex.missu.bean.UserBean;
import com.ixtadex.missu.store.MessageStore;
import com.ixtadex.missu.db.room.bean.AppConfigDB;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.login.bean.RegisterRequest;
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse;
import com.ixtadex.missu.login.contract.RegisterView;
import com.ixtadex.missu.login.dialog.DatePickerDialog;
import com.ixtadex.missu.login.presenter.RegisterPresenter;
import com.ixtadex.missu.utils.ActivityStackManager;
import com.ixtadex.missu.utils.DateUtils;
import com.ixtadex.missu.utils.JsonUtils;
import com.ixtadex.missu.utils.LogUtils;
import com.ixtadex.missu.utils.StringUtils;
import com.ixtadex.missu.utils.ToastUtils;
import com.ixtadex.missu.utils.prefs.AppPreferences;
import com.ixtadex.missu.viewbinding.RegisterBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RequiresApi(api = 3)
@RuntimePermissions
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {
    private RegisterBinding binding;
    // 0 when the female button is checked, 1 otherwise
    private int gender = 0;

    @Override
    protected View createContentView() {
        binding = RegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initEventAndData() {
        // Requested on every setup; the answer comes back through onRequestPermissionsResult.
        RegisterStoragePermissions.requestStoragePermission(RegisterActivity.this);
        // This default has to match the yyyy-MM-dd pattern, because showBirthdayPicker parses the
        // field as the current selection.
        binding.dateText.setText("1995-01-01");
        // Any checked id other than rbGirl, including -1 when the check is cleared, sets gender to
        // 1.
        binding.sexRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbGirl) {
                gender = 0;
            } else {
                gender = 1;
            }
        });

        binding.dateText.setOnClickListener(v -> showBirthdayPicker());

        binding.registerButton.setOnClickListener(v -> register());
        binding.backImage.setOnClickListener(v -> finish());

        binding.clickLoginText.setOnClickListener(v -> {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing keeps this screen from staying under the login screen.
            finish();
        });
        binding.iconImage.setOnClickListener(v -> {
        });
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().injectRegisterActivity(this);
    }


    //日期选择器
    public void showBirthdayPicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);

        // show() runs before the setup below, so if a parse throws, the dialog is already open
        // without a range, selection or confirm action.
        datePickerDialog.show();
        datePickerDialog.setMode(2);
        // One pattern for parsing and formatting, so the text round-trips between picker and
        // field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mostDate = simpleDateFormat.parse("1975-01-01");
            // The latest bound comes from DateUtils.getDateString(3) and must be in this pattern,
            // or the parse throws and the rest is skipped.
            Date leastDate = simpleDateFormat.parse(DateUtils.getDateString(3));

            // Text that is not in the pattern throws ParseException here and skips the remaining
            // setup.
            Date currentDate = simpleDateFormat.parse(binding.dateText.getText().toString());
            datePickerDialog.setDateRange(mostDate, leastDate, true);
            datePickerDialog.setSelectedDate(currentDate);
            datePickerDialog.setTitle(R.string.register_birthday_title);
            datePickerDialog.setTextColor(Color.BLACK);
            datePickerDialog.setCyclic(true);
            datePickerDialog.setTextSize(50);
            datePickerDialog.setBackgroundColor(Color.WHITE);
            datePickerDialog.setVisibleItems(5);
            // On confirm the picked date is formatted back into the field, which register later
            // sends unchanged.
            datePickerDialog.setConfirmButton("", (dialog, date) -> {
                String val = simpleDateFormat.format(date);
                binding.dateText.setText(val);
                return false;
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no stored config or an empty birthday nothing is sent and nothing is shown; any
     * exception is printed and swallowed.
     */
    public void register() {
        try {
            AppConfigDB appConfigDB = App.getInstance().getDatabase().getAppConfigDao().getAppConfig();
            if (appConfigDB != null) {
                LogUtils.debug("adid---ActivityRegister", "-----adId ------" + appConfigDB.toString());
                String birthday = binding.dateText.getText().toString();
                if (StringUtils.isEmpty(birthday)) {
                    return;
                }
                // gender is whatever the radio group last set, or 0 if it was never changed.
                PostJsonBody postJsonBody = PostJsonBody.create(JsonUtils.toJson(new RegisterRequest(birthday, gender, appConfigDB.getAdId(), appConfigDB.getCountryId())));
                presenter.register(postJsonBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated class dispatches to the annotated permission methods below.
        RegisterStoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean isShowLoading() {
        return true;
    }

    @Override
    public void onRegisterSuccess(ReturnUserInfoResponse response) {
        UserBean userBean = response.getUser();
        // Compares against the account saved before this registration; with no saved info the
        // presenter is not told of a change.
        ReturnUserInfoResponse loginUserInfo = AppPreferences.getInstance().getLoginUserInfo();
        if (loginUserInfo != null) {
            UserBean loginUser = loginUserInfo.getUser();
            if (userBean != null && !loginUser.getAccount().equals(userBean.getAccount()))
                presenter.onAccountChanged();
        }
        if (userBean != null) {
            // Message state is cleared only when a user came back; a null user leaves the screen
            // as it is.
            MessageStore.reset();
            startActivity(new Intent(this, MainActivity.class));
            ActivityStackManager.getInstance().finishActivity(this);
            // Closes the entry screen too, so back from MainActivity does not return to sign-in.
            ActivityStackManager.getInstance().finishActivityOfClass(EnterChooseActivity.class);
        }

    }

    /**
     * Empty, so a grant leads to no further action here.
     */
    @Override
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void requestStoragePermission() {
    }

    @Override
    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void showStorageRationale(PermissionRequest request) {
        // Continues the request at once without any rationale.
        request.proceed();
    }

    @Override
    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void onStoragePermissionDenied() {
        // Only a toast; registration still works without the permission.
        ToastUtils.show("" + getString(R.string.storage_permission_denied));
    }

    /**
     * A permanent denial is ignored without any message.
     */
    @Override
    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    public void onStorageNeverAskAgain() {

    }
}
