// Stand-in for the Umeng SDK (com.umeng, not served; analytics is a service not rebuilt): set-up
// accepts its arguments and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
