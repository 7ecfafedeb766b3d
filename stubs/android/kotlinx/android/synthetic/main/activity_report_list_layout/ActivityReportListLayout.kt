// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_report_list_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by ReportListActivity.
package kotlinx.android.synthetic.main.activity_report_list_layout

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixtadex.missu.R

val Activity.report_list_sfl: SmartRefreshLayout get() = findViewById(R.id.report_list_sfl)
val Activity.report_list_rly: RecyclerView get() = findViewById(R.id.report_list_rly)
val Activity.report_no_im: View get() = findViewById(R.id.report_no_im)
