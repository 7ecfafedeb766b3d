// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_setting_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by SettingActivity.
package kotlinx.android.synthetic.main.activity_setting_layout

import android.app.Activity
import android.view.View
import com.ixtadex.missu.R

val Activity.setting_out_tv: View get() = findViewById(R.id.setting_out_tv)
val Activity.setting_policy_rl: View get() = findViewById(R.id.setting_policy_rl)
val Activity.setting_bind_rl: View get() = findViewById(R.id.setting_bind_rl)
val Activity.setting_about_rl: View get() = findViewById(R.id.setting_about_rl)
val Activity.setting_blocked_rl: View get() = findViewById(R.id.setting_blocked_rl)
val Activity.setting_report_rl: View get() = findViewById(R.id.setting_report_rl)
val Activity.debug_entry: View get() = findViewById(R.id.debug_entry)
