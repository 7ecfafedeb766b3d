// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_play_video_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by PlayVideoActivity.
package kotlinx.android.synthetic.main.activity_play_video_layout

import android.app.Activity
import cn.jzvd.JZVideoPlayerStandard
import com.ixtadex.missu.R

val Activity.videoplayer_view: JZVideoPlayerStandard get() = findViewById(R.id.videoplayer_view)
