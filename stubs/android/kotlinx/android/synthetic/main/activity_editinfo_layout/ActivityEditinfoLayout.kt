// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_editinfo_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by EditInformationActivity.
package kotlinx.android.synthetic.main.activity_editinfo_layout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtadex.missu.R

/**
 * Each read runs findViewById again; Kotlin Android Extensions instead keeps found views in a
 * per-activity cache and looks each id up only once.
 */
val Activity.edit_photo_add_im: View get() = findViewById(R.id.edit_photo_add_im)
val Activity.edit_photo_rlv: RecyclerView get() = findViewById(R.id.edit_photo_rlv)
val Activity.edit_nick_name_rl: View get() = findViewById(R.id.edit_nick_name_rl)
val Activity.edit_nickname_tv: TextView get() = findViewById(R.id.edit_nickname_tv)
val Activity.edit_height_rl: View get() = findViewById(R.id.edit_height_rl)
val Activity.edit_height_tv: TextView get() = findViewById(R.id.edit_height_tv)
val Activity.edit_weight_rl: View get() = findViewById(R.id.edit_weight_rl)
val Activity.edit_weight_tv: TextView get() = findViewById(R.id.edit_weight_tv)
val Activity.edit_job_rl: View get() = findViewById(R.id.edit_job_rl)
val Activity.edit_job_tv: TextView get() = findViewById(R.id.edit_job_tv)
val Activity.edit_relation_rl: View get() = findViewById(R.id.edit_relation_rl)
val Activity.edit_relationship_tv: TextView get() = findViewById(R.id.edit_relationship_tv)
val Activity.edit_inter_rl: View get() = findViewById(R.id.edit_inter_rl)
val Activity.edit_inter_tips_tv: TextView get() = findViewById(R.id.edit_inter_tips_tv)
val Activity.edit_interest_rlv: RecyclerView get() = findViewById(R.id.edit_interest_rlv)
val Activity.edit_about_edit_view: EditText get() = findViewById(R.id.edit_about_edit_view)
