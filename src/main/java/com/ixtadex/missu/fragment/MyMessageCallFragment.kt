/*
 * Lists the user's video calls in a RecyclerView inside a refresh layout, fetched 20 at a time.
 * pageNum is the shared state: a pull-to-refresh sets it to 1, a load-more raises it before the
 * request, and a failed load-more lowers it again. getVideoHistoryData uses pageNum to choose
 * between replacing the list (page 1) and appending to it. getVideoHistoryFailure ends whichever
 * gesture is still running.
 */
package com.ixtadex.missu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtadex.missu.adapter.CallRecordAdapter
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.CallsListResponse
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.presenter.VideoHistoryPresenter
import com.ixtadex.missu.presenter.contract.VideoHistoryView
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.viewbinding.MessageCallsBinding

/**
 * The video call history, page by page; a tap opens the other user's profile.
 */
class MyMessageCallFragment : BaseFragment<VideoHistoryPresenter>(), VideoHistoryView {

    private lateinit var binding: MessageCallsBinding
    private val callAdapter = CallRecordAdapter()
    private var pageNum = 1

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageCallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initInject() {
        fragmentComponent.injectMyMessageCallFragment(this)
    }

    override fun initEventAndData() {
        binding.messageCallRecyclerview.layoutManager = LinearLayoutManager(mContext)
        binding.messageCallRecyclerview.adapter = callAdapter
        // The tap opens a profile only when the row has a userBase; otherwise nothing happens.
        callAdapter.setOnItemClickListener { _, _, position ->
            callAdapter.data[position].userBase?.let { PersonalSpaceActivity.start(mContext, it.id) }
        }
        binding.messageCallSmartLayout.setOnRefreshListener {
            pageNum = 1
            loadHistory(true)
        }
        binding.messageCallSmartLayout.setOnLoadMoreListener {
            // Raised before the request so that the response counts as a later page and is
            // appended; after the first page, a load-more asks for page 2.
            pageNum++
            loadHistory(true)
        }
        // The first request passes false, so it shows the loading indicator.
        loadHistory(false)
    }

    /**
     * isLoad (a pull) leaves out the loading indicator.
     */
    private fun loadHistory(isLoad: Boolean) {
        // The body is BlockListRequest(pageNum, 20) serialized to JSON. The result comes back
        // through getVideoHistoryData or getVideoHistoryFailure.
        mPresenter.getVideoHistory(PostJsonBody.create(JsonUtils.toJson(BlockListRequest(pageNum, 20))), isLoad)
    }

    override fun getVideoHistoryData(posts: String?) {
        val list = JsonUtils.fromJson(posts, CallsListResponse::class.java)?.listCalls
        val refreshLayout = binding.messageCallSmartLayout
        if (pageNum == 1) {
            refreshLayout.finishRefresh(true)
            callAdapter.setList(list)
            // A null or empty first page leaves the list empty and shows the no-data view.
            binding.messageCallsNodataLayout.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else if (list.isNullOrEmpty()) {
            // An empty later page marks that there is no more data, so the footer stops offering
            // more pages; the list is left as it is.
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore(true)
            callAdapter.addData(list)
        }
    }

    override fun getVideoHistoryFailure() {
        val refreshLayout = binding.messageCallSmartLayout
        if (refreshLayout.isRefreshing) refreshLayout.finishRefresh(false)
        if (refreshLayout.isLoading) {
            refreshLayout.finishLoadMore(false)
            // Undoes the increment so that the next load-more asks for the same page again: a
            // failed page 3 leaves pageNum at 2, and the next pull requests page 3.
            pageNum--
        }
    }
}
