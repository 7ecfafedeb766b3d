// Stand-in for the Umeng SDK (com.umeng, not served; analytics is a service not rebuilt): events are
// accepted and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventID) {
    }

    public static void onProfileSignOff() {
    }
}
