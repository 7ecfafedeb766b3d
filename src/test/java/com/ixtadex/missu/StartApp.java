package com.ixtadex.missu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtadex.missu.login.activity.WelcomeActivity;
import com.ixtadex.missu.server.MissUServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host: the App application, then the
 * launcher WelcomeActivity, against the server stand-in, following each screen the app opens.
 * Prints the screen it reaches and the texts it shows. With -Daccount= and -Dpassword= that login
 * is stored first, as after an earlier session.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MissUServer server = new MissUServer(8090);
        server.start();
        try {
            String account = System.getProperty("account");
            if (account != null) {
                LaunchTest.storeLogin(account, System.getProperty("password", ""));
            }
            // A device's package is always signed; MainActivity logs the signature's hash.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                    .signatures = new Signature[]{new Signature("00")};
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // An intent without a component goes to the system (a permission request): the app stays.
            for (Intent next; (next = waitForNext(screen)) != null && next.getComponent() != null; ) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Intent waitForNext(Activity screen) throws InterruptedException {
        for (int i = 0; i < 300 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
