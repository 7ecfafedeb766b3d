package com.ixtadex.missu.firebase

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.ui.activity.MessageContentActivity

/**
 * Message notifications: a tapped notification carries the sender, whose conversation opens.
 */
class NotificationHandler {
    companion object {
        const val CHANNEL_ID = "message"

        fun init() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val app = App.getInstance()
                app.getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, app.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }

        fun handleIntent(intent: Intent?, activity: Activity) {
            val userBase = intent?.getSerializableExtra("userBase_key") as? UserBean ?: return
            activity.startActivity(Intent(activity, MessageContentActivity::class.java).putExtra("userBase_key", userBase))
        }
    }
}
