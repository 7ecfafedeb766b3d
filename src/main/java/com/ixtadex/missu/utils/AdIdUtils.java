package com.ixtadex.missu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Google's advertising-id service is not available, so the id is a random UUID made on first use
 * and kept for this installation.
 */
public class AdIdUtils {

    public static String getAdId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ad_id", Context.MODE_PRIVATE);
        String adId = prefs.getString("adId", null);
        if (adId == null) {
            adId = UUID.randomUUID().toString();
            prefs.edit().putString("adId", adId).apply();
        }
        return adId;
    }
}
