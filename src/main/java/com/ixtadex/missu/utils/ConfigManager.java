package com.ixtadex.missu.utils;

import android.content.Context;

import com.ixtadex.missu.App;
import com.umeng.analytics.MobclickAgent;

/**
 * Records the app's analytics events through Umeng.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private Context context;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init() {
        context = App.getInstance();
    }

    /**
     * Called when a user has logged in, so the earlier user's analytics profile ends.
     */
    public void reset() {
        MobclickAgent.onProfileSignOff();
    }

    public void recordEvent(String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
