// Stand-in for the support library's ContextThemeWrapper that JiaoZiVideoPlayer 6 names (see
// android.support.v7.app.AppCompatActivity).
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;

public class ContextThemeWrapper extends ContextWrapper {
    public ContextThemeWrapper(Context base) {
        super(base);
    }
}
