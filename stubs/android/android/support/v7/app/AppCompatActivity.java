// Stand-in for the support library's AppCompatActivity, which JiaoZiVideoPlayer 6 (built before AndroidX)
// names; Jetifier would point it at AndroidX. The app's activities are not of this type, so the player
// leaves their (absent) action bar alone.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return null;
    }
}
