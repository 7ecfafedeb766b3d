/*
 * A dialog builder that reports or blocks the user given to setUser. It lists ReportRepository's
 * reasons and allows one choice, remembering that reason's reportType. Commit sends the type, the
 * typed description, the locale and platform details to the report endpoint. The block button
 * sends only the user's id to the blacklist endpoint. Both requests go through
 * RxSchedulers.applySchedulers: a reply with isSucceed 1 toasts the server message, and a failure
 * toasts the error message. The report listener runs after either button, whether or not a request
 * was sent.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.ReportAdapter
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.request.UserBlackRequest
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.http.MultipartBodyBuilder
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.utils.ReportRepository
import com.ixtadex.missu.utils.ToastUtils
import rx.functions.Action1

/**
 * Only contains Builder.
 */
class ReportDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        private var listener: BaseDialog.OnReportListener? = null
        /**
         * Lazy, but first used by setupReportList during init.
         */
        private val reportAdapter by lazy {
            ReportAdapter()
        }
        /**
         * Commit and block both stop with a toast while this is null.
         */
        private var user: UserBean? = null

        private val breakIm: ImageView
        private val commitTv: TextView
        private val timeRecyclerView: RecyclerView
        private val reasonEdit: AppCompatEditText
        private val commitBlockTv: TextView

        /**
         * 0 means no reason chosen; submitReport refuses to send while it stays 0.
         */
        private var reportType: Int = 0

        init {
            // Inflated first, since the findViewById calls read contentView.
            setContentView(R.layout.dialog_report)
            setTheme(R.style.TipsDialogTheme)
            breakIm = findViewById(R.id.break_im)
            commitTv = findViewById(R.id.commit_tv)
            timeRecyclerView = findViewById(R.id.time_rlv)
            reasonEdit = findViewById(R.id.dialog_report_edit)
            commitBlockTv = findViewById(R.id.commit_block_tv)
            // onClick below dispatches on these three ids.
            setClickListeners(breakIm, commitTv, commitBlockTv)
            // Runs last in init so the views it uses are already found.
            setupReportList()
        }

        fun setUser(user: UserBean?): Builder {
            this.user = user
            return this
        }

        private fun setupReportList() {
            timeRecyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            timeRecyclerView.adapter = reportAdapter
            reportAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
            // Keeps a single reason selected and remembers its type
            reportAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
                reportAdapter.data.forEach {
                    if (it.isSlect == 1) {
                        it.isSlect = 0
                    }
                }
                // The flags of every other reason were cleared just above, so only the tapped one
                // stays at 1.
                reportAdapter.data[position].isSlect = 1
                // The whole list is redrawn because the row that was previously selected can be
                // anywhere.
                reportAdapter.notifyDataSetChanged()
                reportType = reportAdapter.data[position].reportType
            })
            // Loads ReportRepository's labels only when the adapter has no items yet.
            if (reportAdapter.data.isEmpty()) {
                reportAdapter.setList(ReportRepository.reasonTypesLabels)
            }
            // Scans the repository's labels rather than the adapter's list; if more than one has
            // isSlect 1, the last one's type wins.
            ReportRepository.reasonTypesLabels.forEach {
                if (it.isSlect == 1) {
                    reportType = it.reportType
                }
            }
        }

        private fun submitReport() {
            if (user == null) {
                ToastUtils.show("user null")
                return
            }
            // Checks run in order (user, reason, description); the first that fails shows its
            // toast and leaves the dialog open.
            if (reportType == 0) {
                ToastUtils.show(getString(R.string.report_choose_reason))
                return
            }
            // Only non-null empty text is refused; null text makes the comparison with true fail,
            // so it passes.
            if (reasonEdit.text?.isEmpty() == true) {
                ToastUtils.show(getString(R.string.report_describe_reason))
                return
            }
            // Dismissed before the request is sent; the outcome shows only as a toast.
            dismiss()
            // If apiService is null, nothing is sent and no toast appears.
            App.getInstance().appComponent.apiService?.report(
                MultipartBodyBuilder.buildJsonBody(), HashMap<String, String>().apply {
                    // The fields travel in the map argument, next to the body from
                    // MultipartBodyBuilder.buildJsonBody.
                    put("classify", "1")
                    put("localeLanguage", App.getInstance().resolveLocale(true))
                    put("reportedUserId", user?.id.toString())
                    put("reportType", reportType.toString())
                    put("reportReason", reasonEdit.text.toString())
                    // platformInfo is sent as a JSON string inside the map.
                    put("platformInfo", JsonUtils.toJson(App.getInstance().platformInfo))
                }
            )?.compose(RxSchedulers.applySchedulers())
                ?.subscribe(ReportSuccessAction, ReportErrorAction)
        }

        /**
         * Needs only the user; reason and description are not checked for a block.
         */
        private fun submitBlock() {
            if (user == null) {
                ToastUtils.show("user null")
                return
            }
            dismiss()
            // The block request is a JSON body holding a UserBlackRequest built from the user's
            // id.
            App.getInstance().appComponent.apiService?.dragBlackList(
                PostJsonBody.create(JsonUtils.toJson(UserBlackRequest(user?.id.toString())))
            )?.compose(RxSchedulers.applySchedulers())
                ?.subscribe(BlockSuccessAction, BlockErrorAction)
        }

        fun setOnReportListener(listener: BaseDialog.OnReportListener?): Builder {
            this.listener = listener
            return this
        }


        /**
         * After commit or block, the listener gets the builder's dialog even when the submit
         * stopped at a check.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                // Only closes; the listener is not called.
                R.id.break_im -> dismiss()
                R.id.commit_tv -> {
                    submitReport()
                    listener?.onReport(dialog)
                }
                R.id.commit_block_tv -> {
                    submitBlock()
                    listener?.onReport(dialog)
                }
            }
        }

        /**
         * Nested objects keep no reference to the builder, so a late reply touches nothing in the
         * dialog.
         */
        private object ReportSuccessAction : Action1<String> {
            override fun call(t: String?) {
                val result = JsonUtils.fromJson(t, FireBaseTokenResponse::class.java)
                // If parsing gives null or isSucceed is not 1, no toast is shown.
                if (result != null && result.isSucceed == 1) {
                    ToastUtils.show(result.msg)
                }
            }
        }

        private object ReportErrorAction : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                // Shows the throwable's message, which can be null.
                ToastUtils.show(throwable.message)
            }
        }

        /**
         * A block reply is handled the same way as a report reply.
         */
        private object BlockSuccessAction : Action1<String> {
            override fun call(t: String?) {
                val result = JsonUtils.fromJson(t, FireBaseTokenResponse::class.java)
                if (result != null && result.isSucceed == 1) {
                    ToastUtils.show(result.msg)
                }
            }
        }

        private object BlockErrorAction : Action1<Throwable> {
            override fun call(throwable: Throwable) {
                ToastUtils.show(throwable.message)
            }
        }
    }
}
