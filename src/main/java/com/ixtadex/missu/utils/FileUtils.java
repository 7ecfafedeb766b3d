package com.ixtadex.missu.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's external cache folder, or its internal one while external storage is unavailable.
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
