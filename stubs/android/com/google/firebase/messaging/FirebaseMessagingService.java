// Stand-in for Firebase Cloud Messaging's service base class (firebase-messaging; push delivery is a
// Google service, not rebuilt): the app's service, declared for com.google.firebase.MESSAGING_EVENT,
// receives the pushes that FirebaseMessaging.deliver hands to this process.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Not called here: a token of this stand-in never changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void receive(Context app, RemoteMessage message) {
        attachBaseContext(app);
        onMessageReceived(message);
    }
}
