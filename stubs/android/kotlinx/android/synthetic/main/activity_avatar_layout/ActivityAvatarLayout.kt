// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_avatar_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by AvatarActivity.
package kotlinx.android.synthetic.main.activity_avatar_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.ixtadex.missu.R

val Activity.avatar_commit_tv: View get() = findViewById(R.id.avatar_commit_tv)
val Activity.avatar_head_im: ImageView get() = findViewById(R.id.avatar_head_im)
