/*
 * Wraps android.util.Log behind one static switch. Every method writes only while it is enabled,
 * and a null message is written as the text "null" through String.valueOf.
 */
package com.ixtadex.missu.utils;

import android.util.Log;

/**
 * Writes to logcat while enabled; LogInitializer enables it only for debuggable builds.
 */
public class LogUtils {
    private static final String TAG = "MissU";
    /**
     * Starts as true, so anything logged before setEnabled is called is still written.
     */
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    /**
     * Writes the stack trace along with the exception's message, under the default tag.
     */
    public static void logException(Exception e) {
        if (enabled) Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
