/*
 * Shows the email stored in AppPreferences under a white status bar and the email-setting title.
 * It registers no click handlers, and its presenter is only injected.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.presenter.PlaceholderPresenter
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.utils.prefs.AppPreferences
import com.ixtadex.missu.viewbinding.ContactUsBinding

class BindActivity: BaseActivity<PlaceholderPresenter>() {

    /**
     * createContentView returns this binding's root, so contactUsTv in initEventAndData belongs to
     * that layout.
     */
    private val binding: ContactUsBinding by ActivityViewBinding(ContactUsBinding::class.java, this)
    override fun createContentView(): View {
        return binding.root
    }

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)

        setTitleTexts(arrayOf(getString(R.string.personal_setting_email)))

        // This is read once when the screen opens; a change in AppPreferences while it stays open is not
        // shown.
        binding.contactUsTv.text = AppPreferences.getInstance().email

    }

    override fun attachPresenter() {
        getActivityComponent().injectBindActivity(this)
    }

}
