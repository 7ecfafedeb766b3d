/*
 * Settings screen that sends taps on its rows to other screens or to the logout flow. Logout is
 * confirmed in a TipsDialog, whose right button asks the presenter to log out. The result comes
 * back in showLogoutResult, which on success opens the login screen and finishes the activities on
 * the stack. A hidden debug entry opens DebugDialog once it has been tapped six times.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.login.activity.LoginActivity
import com.ixtadex.missu.presenter.FirebaseTokenPresenter
import com.ixtadex.missu.presenter.contract.FirebaseTokenView
import com.ixtadex.missu.utils.ActivityStackManager
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.widget.mydialog.DebugDialog
import com.ixtadex.missu.widget.mydialog.OnTipsClickListener
import com.ixtadex.missu.widget.mydialog.TipsDialog
import kotlinx.android.synthetic.main.activity_setting_layout.*
import org.jetbrains.anko.startActivity

/**
 * 设置
 */
class SettingActivity : BaseActivity<FirebaseTokenPresenter>(), FirebaseTokenView, LoadingView {

    // 点击计数
    private var tapCount = 0

    override fun isShowLoading(): Boolean {
        return true
    }

    /**
     * The count is never reset by time, only when it reaches six, so taps may be spread out;
     * twelve taps open the dialog twice.
     */
    private fun countTapsForDebug() {
        tapCount++
        if (tapCount >= 6) {
            DebugDialog(this).show()
            tapCount = 0
        }
    }

    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.activity_setting_layout, null)
    }

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)
        setTitleTexts(arrayOf(getString(R.string.setting_tv)))
        // These views are all handled by onClick below; the debug entry has its own listener
        // instead.
        setClickListeners(
                setting_out_tv,
                setting_policy_rl,
                setting_bind_rl,
                setting_about_rl,
                setting_blocked_rl,
                setting_report_rl
        )
        debug_entry.setOnClickListener {
            countTapsForDebug()
        }
    }

    override fun attachPresenter() {
        getActivityComponent().injectSettingActivity(this)
    }

    /**
     * Dispatches by view id; a null view or an unknown id falls through to the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.setting_out_tv -> {
                showOptionsDialog()
            }
            R.id.setting_policy_rl -> {
                // Opens the privacy policy page in the in-app web view.
                PayMentWebViewActivity.start(this, "http://www.app-site.example/privacy.html")
            }
            R.id.setting_bind_rl -> {
                startActivity<BindActivity>()
            }
            R.id.setting_about_rl -> {
                startActivity<AboutActivity>()
            }
            //黑名单
            R.id.setting_blocked_rl -> {
                startActivity<BlockedListActivity>()
            }
            //举报
            R.id.setting_report_rl -> {
                startActivity<ReportListActivity>()
            }

            else -> {

            }
        }
    }

    /**
     * A failed logout gives the user no feedback and leaves them on this screen.
     */
    override fun onLogoutFailed() {

    }

    /**
     * A null response is ignored; only isSucceed equal to 1 counts as success, and any other value
     * shows the server message.
     */
    override fun showLogoutResult(data: FireBaseTokenResponse?) {
        data?.let {
            if (data.isSucceed == 1) {
                // Login is started before the rest of the stack is finished.
                startActivity<LoginActivity>()
                ActivityStackManager.getInstance().finishAllActivity(this)
            } else {
                ToastUtils.show(data.msg)
            }
        }
    }


    /**
     * Only the right button is given an action, so the other choice merely closes the dialog with
     * whatever behaviour TipsDialog has by default.
     */
    private fun showOptionsDialog() {
        val builder = TipsDialog.Builder(this)
        builder.setTexts(
                getString(R.string.str_Settings_name_f),
                getString(R.string.str_Settings_name_g),
                getString(R.string.str_Settings_name_h)
        )
        builder.setListener(object : OnTipsClickListener {
            override fun onRightClick() {
                presenter.logout()
            }
        })
        builder.show()
    }


}
