/*
 * Shows the user's reports as a paged list inside a pull-to-refresh layout, fetching 50 items per
 * page through the presenter and receiving results through the ReportView callbacks. The pull-down
 * and pull-up listeners set pageIndex, and requestReportList reads it. showReportList also reads
 * pageIndex, to decide whether a response replaces the list or is appended to it. onReportFailed
 * closes whichever gesture is active and steps pageIndex back after a failed load-more. The first
 * page is requested by autoRefresh at the end of initEventAndData.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.ReportListAdapter
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.ReportListResponse
import com.ixtadex.missu.presenter.ReportPresenter
import com.ixtadex.missu.presenter.contract.ReportView
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.viewbinding.ReportListBinding
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.android.synthetic.main.activity_report_list_layout.*

/**
 * 举报
 */
class ReportListActivity : BaseActivity<ReportPresenter>(),
    ReportView {

    // Provides the root view returned from createContentView.
    private val binding: ReportListBinding by ActivityViewBinding(ReportListBinding::class.java, this)

    private val reportListAdapter: ReportListAdapter by lazy { ReportListAdapter() }

    //获取pageSize
    private val pageSize: Int = 50
    //当前页码
    private var pageIndex: Int = 1

    // Reads pageIndex as it stands, so callers must set it first; after two load-mores this asks
    // for page 3 with 50 items.
    private fun requestReportList() {
        val request = BlockListRequest(pageIndex, pageSize)
        presenter.loadReports(request);
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recyclerView: RecyclerView? = report_list_rly
        recyclerView?.let {
            it.layoutManager = manager
            it.adapter = reportListAdapter
        }
        reportListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)
        setTitleTexts(arrayOf(getString(R.string.setting_report_tv)))

        //列表
        initRecyclerView()

        // Auto load-more is off, so further pages are fetched only when the user pulls up.
        val reportListSfl = report_list_sfl
        reportListSfl.let {
            it.setRefreshFooter(BallPulseFooter(this))
            it.setRefreshHeader(MaterialHeader(this))
            it.setEnableAutoLoadMore(false)
            it.setEnableLoadMore(true)
            //下拉刷新的监听事件
            it.setOnRefreshListener {
                // A refresh always restarts from the first page, which showReportList then treats
                // as a replacement of the list.
                pageIndex = 1
                requestReportList()
            }
            //加载更多的监听事件
            it.setOnLoadMoreListener {
                // The page is advanced before the request, so showReportList sees a value other
                // than 1 and appends.
                pageIndex++
                requestReportList()
            }
            //首次请求进去刷新
            it.autoRefresh()
        }
    }

    override fun attachPresenter() {
        getActivityComponent().injectReportListActivity(this)
    }

    override fun onReportFailed() {
        // Ends the pull-down animation as failed.
        if (report_list_sfl.isRefreshing) {
            report_list_sfl.finishRefresh(false)
        }
        //关闭加载更多
        if (report_list_sfl.isLoading) {
            report_list_sfl.finishLoadMore(false)
            // The failed page is asked for again on the next load-more.
            pageIndex--
        }
    }

    override fun showReportList(data: ReportListResponse?) {
        // Any page after the first is a load-more, so its footer is closed and its items are
        // appended.
        if (pageIndex != 1) {
            report_list_sfl.finishLoadMore(true)
            //是否还有更多数据
            data?.let {
                // An empty later page means the end has been reached; the footer is switched to
                // its no-more-data state and nothing is added.
                if (it.reportViewList.size == 0) {
                    report_list_sfl.finishLoadMoreWithNoMoreData()
                } else
                    reportListAdapter.addData(it.reportViewList)
            }
        } else {
            // A null response still closes the refresh but leaves the list and the placeholder
            // image unchanged.
            report_list_sfl.finishRefresh(true)
            data?.let {
                //展示还是不展示图片
                if (it.reportViewList.size == 0) {
                    // An empty first page shows the placeholder image and empties the list.
                    report_no_im.visibility = View.VISIBLE
                    reportListAdapter.setList(it.reportViewList)
                } else {
                    // A non-empty first page hides the placeholder and replaces all rows with the
                    // new ones.
                    report_no_im.visibility = View.GONE
                    reportListAdapter.setList(it.reportViewList)
                }
            }
        }
    }
}
