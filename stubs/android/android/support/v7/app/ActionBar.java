// Stand-in for the support library's ActionBar that JiaoZiVideoPlayer 6 names (see AppCompatActivity here).
package android.support.v7.app;

public abstract class ActionBar {
    public abstract void show();

    public abstract void hide();

    public abstract void setShowHideAnimationEnabled(boolean enabled);
}
