package com.ixtadex.missu.pullrefreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List with pull-to-refresh of the message screen.
 */
public class PullRefreshListView extends ListView {

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
