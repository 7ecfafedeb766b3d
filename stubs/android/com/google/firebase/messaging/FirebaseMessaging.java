// Stand-in for Firebase Cloud Messaging (firebase-messaging; push delivery is a Google service, not
// rebuilt): the app process gets one token, and deliver(token, data), which the MissU server stand-in
// calls in the same JVM, hands a push for that token to the service that the app's manifest declares
// for com.google.firebase.MESSAGING_EVENT, on the main thread as the system would. A push for a token
// that no process here holds is lost.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    private static final Map<String, Context> devices = new HashMap<>(); // token → app process
    private static FirebaseMessaging instance;
    private final Context app;
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging(Context app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
            devices.put(instance.token, app);
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    /** Stand-in only: the push service delivering a push to the device that holds the token. */
    public static void deliver(String token, Map<String, String> data) {
        Context app;
        synchronized (FirebaseMessaging.class) {
            app = devices.get(token);
        }
        if (app == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            ResolveInfo info = app.getPackageManager().resolveService(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
            try {
                FirebaseMessagingService service = (FirebaseMessagingService) app.getClassLoader().loadClass(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                service.receive(app, new RemoteMessage(new HashMap<>(data)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
