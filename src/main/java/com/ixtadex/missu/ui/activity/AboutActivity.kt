/*
 * Shows an About screen with a white status bar, a title, the app name and a fixed version label,
 * plus three clickable rows. initEventAndData does all the setup, and every row tap goes to
 * onClick, which picks the action by view id. attachPresenter only injects the activity through
 * the activity component.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.viewbinding.AboutBinding
import com.ixtadex.missu.presenter.NoopPresenter
import com.ixtadex.missu.utils.StatusBarStyler
import kotlinx.android.synthetic.main.activity_about_layout.*
import org.jetbrains.anko.startActivity

class AboutActivity: BaseActivity<NoopPresenter>(), LoadingView {

    private val binding: AboutBinding by ActivityViewBinding(AboutBinding::class.java, this)
    override fun createContentView(): View {
        return binding.root
    }


    override fun initEventAndData() {

        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)

        setTitleTexts(arrayOf(getString(R.string.personal_about_title)))

        // The three rows share this activity's onClick, which tells them apart by view id.
        setClickListeners(about_policy_rl, about_service_rl, about_contactus_rl)

        setupAppInfo()
    }

    private fun setupAppInfo() {

        about_app_name_tv.text = getString(R.string.app_name)
        // The label comes from a fixed literal rather than from package data, so it reads v1.0.3.
        about_app_ver_tv.text = String.format("v%s", "1.0.3")

    }

    override fun attachPresenter() {
        getActivityComponent().injectAboutActivity(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // The privacy row opens its web page in PayMentWebViewActivity.
            R.id.about_policy_rl -> PayMentWebViewActivity.start(this, "http://www.app-site.example/privacy.html")
            // the service entry has no action
            R.id.about_service_rl -> { }
            // Contact opens BindActivity, which displays the email stored in AppPreferences.
            R.id.about_contactus_rl -> startActivity<BindActivity>()
        }
    }


}
