// Stand-in for SmartRefreshLayout's BallPulseFooter: a spinner shown while loading more.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class BallPulseFooter extends ProgressBar {
    public BallPulseFooter(Context context) {
        super(context);
    }
}
