/*
 * Hosts the chat screen for one user by putting a MessageContenFragment into message_content_fl,
 * with the launching intent's extras passed on unchanged as the fragment's arguments, so the
 * fragment reads the chat partner itself.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.fragment.MessageContenFragment
import com.ixtadex.missu.presenter.EmptyListPresenter

/**
 * The chat with one user ("userBase_key" = UserBean), held by MessageContenFragment.
 */
class MessageContentActivity : BaseActivity<EmptyListPresenter>() {

    override fun createContentView(): View = layoutInflater.inflate(R.layout.activity_message_content, null)

    override fun attachPresenter() {
        getActivityComponent().injectMessageContentActivity(this)
    }

    override fun initEventAndData() {
        // The null check keeps a recreated activity, for example after rotation, from adding a
        // second chat fragment on top of the one the fragment manager restored.
        if (supportFragmentManager.findFragmentById(R.id.message_content_fl) == null) {
            val fragment = MessageContenFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.message_content_fl, fragment).commit()
        }
    }
}
