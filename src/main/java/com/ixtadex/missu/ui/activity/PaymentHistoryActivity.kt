/*
 * Shows a paged payment history list with pull-to-refresh and pull-to-load-more. A refresh resets
 * pageIndex to 1 and a load-more raises it, and both call requestNextPage, which sends pageIndex
 * and pageSize to the presenter. Results come back through showPayment or onPaymentFailed, which
 * close the refresh layout's running gesture and then fill the list or roll back pageIndex.
 * pageIndex is the only paging state, shared by the listeners and these callbacks.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.PaymentAdapter
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.PaymentResponse
import com.ixtadex.missu.presenter.PaymentPresenter
import com.ixtadex.missu.presenter.contract.PaymentDetailView
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.viewbinding.PaymentListBinding
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_payment_layout.*

class PaymentHistoryActivity : BaseActivity<PaymentPresenter>(), PaymentDetailView {
    private val bindingDelegate = ActivityViewBinding<PaymentListBinding>(PaymentListBinding::class.java, this)
    // Resolved through bindingDelegate on first access; createContentView returns its root as the
    // activity's content view.
    private val binding: PaymentListBinding by bindingDelegate


    // Read through the paymentAdapter getter, so the RecyclerView and both showPayment branches
    // use this one instance.
    private val paymentAdapterLazy by lazy {
        PaymentAdapter()
    }

    // Each request asks for up to 50 records, and pageIndex counts pages starting at 1.
    private val pageSize = 50
    private var pageIndex = 1



    override fun createContentView(): View = binding.root

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)
        this@PaymentHistoryActivity.setTitleTexts(arrayOf(getString(com.ixtadex.missu.R.string.title_payment)))
        initRecyclerView()
        val smartRefreshLayout = payment_list_sfl
        smartRefreshLayout.setRefreshFooter(BallPulseFooter(this))
        smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
        // Load-more runs only on an explicit pull-up, not automatically when the list end is
        // reached.
        smartRefreshLayout.setEnableAutoLoadMore(false)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                pageIndex = 1
                requestNextPage()
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // pageIndex is raised before the request, so the request asks for the next page
                // and showPayment sees a value above 1 and appends; onPaymentFailed lowers it again.
                pageIndex++
                requestNextPage()
            }
        })
        // Starts the refresh gesture, which fires the refresh listener, so the first page loads
        // when the screen opens.
        smartRefreshLayout.autoRefresh()

    }

    override fun attachPresenter() {
        getActivityComponent().injectPaymentHistoryActivity(this)
    }

    override fun showLoading() {
    }

    override fun hidLoading() {
    }


    private fun requestNextPage() {
        presenter.loadPayments(BlockListRequest(pageIndex, pageSize))
    }

    override fun showPayment(response: PaymentResponse?) {
        // pageIndex decides how the response is used. Page 1 replaces the list, and shows the empty
        // image only when it has no records, and later pages append. This relies on pageIndex still
        // holding the value that was sent.
        if (pageIndex != 1) {
            payment_list_sfl.finishLoadMore(true)
            response?.let {
                // An empty later page ends paging: the footer switches to its no-more-data state
                // and the list is left unchanged.
                if (it.orderRecordList.size == 0)
                    payment_list_sfl.finishLoadMoreWithNoMoreData()
                else paymentAdapter.addData(it.orderRecordList)
            }
        } else {
            payment_list_sfl.finishRefresh(true)
            response?.let {
                // The empty image is toggled only on page 1, so it reflects the whole list rather
                // than one appended page.
                payment_no_im.visibility = if (it.orderRecordList.size == 0) View.VISIBLE else View.GONE
                paymentAdapter.setList(it.orderRecordList)
            }
        }
    }

    override fun onPaymentFailed() {
        // Only the gesture still in progress is closed, as failed.
        if (payment_list_sfl.isRefreshing) payment_list_sfl.finishRefresh(false)
        if (payment_list_sfl.isLoading) {
            payment_list_sfl.finishLoadMore(false)
            // Undoes the raise made in onLoadMore, so the next pull asks for the same page again.
            // For example, if page 3 fails, pageIndex drops back to 2, and the next pull requests
            // 3 again. A failed refresh leaves pageIndex at 1.
            pageIndex--
        }
    }


    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The RecyclerView is wired only when the synthetic view lookup finds it.
        payment_list_rly?.let {
            it.layoutManager = linearLayoutManager
            it.adapter = paymentAdapter
        }
        paymentAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
    }


    private val paymentAdapter: PaymentAdapter
        get() = paymentAdapterLazy

}
