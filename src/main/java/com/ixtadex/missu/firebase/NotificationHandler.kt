/*
 * Creates the message notification channel and uploads the current FCM token (init). It posts one
 * notification per sender (notify) and turns the intent of a tapped notification back into the
 * chat screen (handleIntent). notify stores the sender under the "userBase_key" extra of an intent
 * for MainActivity, and handleIntent reads that same key, so both must keep using it.
 */
package com.ixtadex.missu.firebase

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.ixtadex.missu.App
import com.ixtadex.missu.MainActivity
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.ui.activity.MessageContentActivity

/**
 * Message notifications: a tapped notification carries the sender, whose conversation opens. Once
 * the main screen starts, the device's push token goes to the server.
 */
class NotificationHandler {
    companion object {
        const val CHANNEL_ID = "message"

        fun init() {
            // Notification channels exist only from Android O; earlier versions ignore the channel
            // id given to NotificationCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val app = App.getInstance()
                app.getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, app.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            // The token is fetched asynchronously, and the listener runs only on success, so a
            // failed fetch uploads nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { PushService.uploadToken(it) }
        }

        /**
         * A new message from userBase; a tap opens MainActivity, which opens the conversation.
         */
        fun notify(context: Context, userBase: UserBean, text: String?) {
            // CLEAR_TOP together with SINGLE_TOP hands the intent to a running MainActivity as a
            // new intent, so no second copy is stacked.
            val intent = Intent(context, MainActivity::class.java).putExtra("userBase_key", userBase)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The sender id is the request code, so each sender gets its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes the extra when the same sender writes again.
            val tap = PendingIntent.getActivity(context, userBase.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The sender id is also the notification id, so a newer message from the same user
            // replaces the older notification and does not add another.
            NotificationManagerCompat.from(context).notify(userBase.id, NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tab_message).setContentTitle(userBase.nickName).setContentText(text)
                .setContentIntent(tap).setAutoCancel(true).build())
        }

        fun handleIntent(intent: Intent?, activity: Activity) {
            // A null intent, or one without a UserBean under that key, is ignored, so ordinary
            // launches do nothing.
            val userBase = intent?.getSerializableExtra("userBase_key") as? UserBean ?: return
            activity.startActivity(Intent(activity, MessageContentActivity::class.java).putExtra("userBase_key", userBase))
        }
    }
}
