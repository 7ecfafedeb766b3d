// Stand-in for the view accessors Kotlin Android Extensions generated for layout activity_payment_layout
// (the plugin no longer exists): each finds its view in the activity by id. Used by PaymentHistoryActivity.
package kotlinx.android.synthetic.main.activity_payment_layout

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ixtadex.missu.R

val Activity.payment_list_sfl: SmartRefreshLayout get() = findViewById(R.id.paymentListSfl)
val Activity.payment_list_rly: RecyclerView get() = findViewById(R.id.paymentListRly)
val Activity.payment_no_im: View get() = findViewById(R.id.paymentNoIm)
