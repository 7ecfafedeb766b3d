/*
 * Shows a pick dialog over one of ReportRepository's lists, chosen by an integer type. Each
 * non-empty picked string goes back to the caller's callback together with that type. The title
 * and items are set on the dialog builder before show(). The listener holds the type so the
 * callback can tell which list the value came from.
 */
package com.ixtadex.missu.utils

import android.content.Context
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.ReportBean
import com.ixtadex.missu.widget.mydialog.PickDialog
import com.ixtadex.missu.widget.mydialog.PickListener

object ReportPicker {

    private var currentItems: MutableList<ReportBean> = ArrayList<ReportBean>()

    fun showPicker(context: Context, type: Int, callback: ReportPickCallback?) {
        var title = ""
        // currentItems still refers to the repository list handed out on the previous call, so
        // this clear() empties that list. The repository getters rebuild any list they find empty.
        currentItems.clear()

        // A type outside 1 to 4 keeps the empty title and the cleared list, so the dialog opens
        // with no title text and no items.
        when (type) {
            1 -> {    // 身高
                title = App.getInstance().getString(R.string.str_edit_info_d)
                currentItems = ReportRepository.getHeights()
            }

            2 -> {      // 年龄
                title = App.getInstance().getString(R.string.str_edit_info_e)
                currentItems = ReportRepository.getWeights()
            }

            3 -> {      // 举报类型
                title = App.getInstance().getString(R.string.str_edit_info_f)
                currentItems = ReportRepository.getReportTypes()
            }

            4 -> {      // 短类型
                title = App.getInstance().getString(R.string.str_edit_info_g)
                currentItems = ReportRepository.getShortReportTypes()
            }
        }

        val builder = PickDialog.Builder(context)
        builder.setItems(currentItems)
        builder.setTitle(title)
        // A new listener is made per call, so the type it reports is fixed to this call's type
        // even if showPicker runs again later.
        builder.setPickListener(ReportPickListener(callback, type))
        builder.show()
    }

    /**
     * 内部监听器类
     */
    class ReportPickListener(
        private val callback: ReportPickCallback?,
        private val type: Int
    ) : PickListener {
        override fun onPick(s: String) {
            // An empty string from the dialog is dropped and the callback is not called, so
            // onPicked never receives an empty value from here.
            if (s.length > 0) {
                callback?.onPicked(type, s)
            }
        }
    }

    /**
     * 回调接口
     */
    interface ReportPickCallback {
        /**
         * @param type 对应 height=1, age=2 等
         * @param value 选中值
         */
        fun onPicked(type: Int, value: String?)
    }
}
