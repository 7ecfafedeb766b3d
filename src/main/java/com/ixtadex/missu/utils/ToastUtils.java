/*
 * Gathers small app-wide helpers: short toasts on the application context, manifest meta-data
 * lookup, a language check, vibration and a click debounce. Only isFastClick keeps state, in
 * lastClickTime.
 */
package com.ixtadex.missu.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.widget.Toast;

import com.ixtadex.missu.App;

import java.util.Locale;

public class ToastUtils {
    /**
     * Elapsed-realtime ms of the last accepted click; 0 means there was none yet, so the first
     * click is always accepted.
     */
    private static long lastClickTime;

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The manifest meta-data value under key, or "" when there is none.
     */
    public static String getMetaDataValue(String key) {
        try {
            Bundle metaData = App.getInstance().getPackageManager()
                    .getApplicationInfo(App.getInstance().getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Meta-data values that are not strings, such as numbers, come back through toString.
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(milliseconds);
    }

    /**
     * True when the last accepted click was less than interval ms ago; otherwise this click is
     * accepted.
     */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        // With interval 500: a click at 1000 is accepted, one at 1300 returns true and leaves
        // lastClickTime alone, and one at 1600 is accepted and becomes the new mark.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
