// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_personal_space_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by PersonalSpaceActivity.
package kotlinx.android.synthetic.main.activity_personal_space_layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.ixtadex.missu.R

/**
 * These accessors keep no cache, so every read searches the view tree again, where Kotlin Android
 * Extensions reuses the view it found first.
 */
val Activity.my_space_tips_rl: View get() = findViewById(R.id.my_space_tips_rl)
val Activity.my_space_nescv: NestedScrollView get() = findViewById(R.id.my_space_nescv)
val Activity.space_send_video_im: View get() = findViewById(R.id.space_send_video_im)
val Activity.my_space_item_country_im: ImageView get() = findViewById(R.id.my_space_item_country_im)
val Activity.my_space_id_tv: TextView get() = findViewById(R.id.my_space_id_tv)
val Activity.my_space_name_tv: TextView get() = findViewById(R.id.my_space_name_tv)
val Activity.my_space_item_sex_tv: TextView get() = findViewById(R.id.my_space_item_sex_tv)
val Activity.interest_ll: View get() = findViewById(R.id.interest_ll)
val Activity.interest_rlv: RecyclerView get() = findViewById(R.id.interest_rlv)
val Activity.photo_alb_ll: View get() = findViewById(R.id.photo_alb_ll)
val Activity.photo_alb_rl: RecyclerView get() = findViewById(R.id.photo_alb_rl)
val Activity.information_ll: View get() = findViewById(R.id.information_ll)
val Activity.information_rl: RecyclerView get() = findViewById(R.id.information_rl)
val Activity.my_videos_ll: View get() = findViewById(R.id.my_videos_ll)
val Activity.my_videos_rl: RecyclerView get() = findViewById(R.id.my_videos_rl)
