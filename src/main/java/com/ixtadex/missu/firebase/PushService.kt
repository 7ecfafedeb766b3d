package com.ixtadex.missu.firebase

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixtadex.missu.App
import com.ixtadex.missu.bean.CallConfig
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.ui.callactivity.CallInviteActivity
import com.ixtadex.missu.ui.callactivity.CallMsgTopHintActivity
import com.ixtadex.missu.utils.ActivityStackManager
import com.ixtadex.missu.utils.JsonUtils

/**
 * The server's pushes: an incoming call opens its invitation (the top banner while in a call), the
 * other side's refusal or cancel and a forced end go to the open call screen as the com.look.*
 * broadcasts, and a new message is notified. The device's token goes to the server.
 */
class PushService : FirebaseMessagingService() {
    companion object {
        fun uploadToken(token: String) {
            App.getInstance().appComponent.apiService.uploadToken(PostJsonBody.create(JsonUtils.toJson(mapOf("token" to token))))
                .compose(RxSchedulers.applySchedulers())
                .subscribe({}, { it.printStackTrace() })
        }
    }

    override fun onNewToken(token: String) = uploadToken(token)

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        when (val type = data["type"]) {
            "VIDEO_CALL" -> {
                val screen = if (App.getInstance().callState == 1) CallMsgTopHintActivity::class.java else CallInviteActivity::class.java
                startActivity(Intent(this, screen).putExtra("videoConfig", JsonUtils.fromJson(data["videoConfig"], CallConfig::class.java))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            "MESSAGE" -> NotificationHandler.notify(this, JsonUtils.fromJson(data["userBase"], UserBean::class.java), data["content"])
            else -> {
                if (type == "VIDEO_CANCEL") ActivityStackManager.getInstance().finishActivityOfClass(CallInviteActivity::class.java)
                // App's callChannelId is the channel of the call screen; the broadcast is meant for that call.
                if (data["channelId"] == App.getInstance().callChannelId) sendBroadcast(Intent("com.look.$type").setPackage(packageName))
            }
        }
    }
}
