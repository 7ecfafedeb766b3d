// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_about_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by AboutActivity.
package kotlinx.android.synthetic.main.activity_about_layout

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ixtadex.missu.R

val Activity.about_policy_rl: View get() = findViewById(R.id.about_policy_rl)
val Activity.about_service_rl: View get() = findViewById(R.id.about_service_rl)
val Activity.about_contactus_rl: View get() = findViewById(R.id.about_contactus_rl)
val Activity.about_app_name_tv: TextView get() = findViewById(R.id.about_app_name_tv)
val Activity.about_app_ver_tv: TextView get() = findViewById(R.id.about_app_ver_tv)
