package com.ixtadex.missu.utils.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ixtadex.missu.utils.LogUtils;

public class LogInitializer {

    /**
     * Logging stays on only in a debuggable build.
     */
    public static void init(Context context) {
        LogUtils.setEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
