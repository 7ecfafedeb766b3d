/*
 * Pages through the user's block list in a pull-to-refresh layout and lets the user unblock an
 * entry from a confirmation dialog. pageIndex is the shared state behind paging. Refresh resets it
 * to 1, load-more raises it, and a failed load-more lowers it again. showBlockList compares it
 * with 1 to decide between replacing and appending. Requests go through BlockListPresenter, and
 * results come back through showBlockList, onBlockListFailed and showUnblockResult. The final
 * autoRefresh in initEventAndData loads the first page.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.BlockListAdapter
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.request.CancelBlackListRequest
import com.ixtadex.missu.bean.response.BlockListResponse
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.presenter.BlockListPresenter
import com.ixtadex.missu.presenter.contract.BlockListView
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.viewbinding.ListRefreshBinding
import com.ixtadex.missu.widget.mydialog.OnTipsClickListener
import com.ixtadex.missu.widget.mydialog.TipsDialog
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.android.synthetic.main.activity_block_list_layout.*

class BlockedListActivity : BaseActivity<BlockListPresenter>(), BlockListView {

    private val binding: ListRefreshBinding by ActivityViewBinding(ListRefreshBinding::class.java, this)
    private val blockListAdapter: BlockListAdapter by lazy { BlockListAdapter() }
    // Sent with every request. It is never compared with the page's size, so only an empty later
    // page ends loading.
    private val pageSize = 50
    // 1-based number of the page most recently requested. It starts at 1 so the first autoRefresh
    // asks for page 1.
    private var pageIndex = 1

    override fun createContentView(): View {
        return binding.root
    }

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)

        setTitleTexts(arrayOf(getString(R.string.personal_setting_block)))

        initRecyclerView()

        block_list_sfl.setRefreshFooter(BallPulseFooter(this))

        block_list_sfl.setRefreshHeader(MaterialHeader(this))

        // With auto load-more off, the next page is fetched only when the user pulls up at the end
        // of the list.
        block_list_sfl.setEnableAutoLoadMore(false)

        block_list_sfl.setEnableLoadMore(true)

        block_list_sfl.setOnRefreshListener {

            // Resetting to 1 makes showBlockList take its replace branch instead of appending.
            pageIndex = 1

            requestBlockList()

        }

        block_list_sfl.setOnLoadMoreListener {

            // It is raised before the request so showBlockList takes its later-page branch. A
            // failed request lowers it again in onBlockListFailed.
            pageIndex++

            requestBlockList()

        }

        // autoRefresh fires the refresh listener above, so page 1 is requested as the screen
        // opens.
        block_list_sfl.autoRefresh()

    }


    override fun attachPresenter() {
        getActivityComponent().injectBlockedListActivity(this)
    }


    private fun requestBlockList() {
        presenter.loadBlockList(BlockListRequest(pageIndex, pageSize))
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        block_list_rly?.run {
            layoutManager = linearLayoutManager
            adapter = blockListAdapter
        }

        blockListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)
        // The user id is read from the tapped row, and position is passed through the presenter to
        // showUnblockResult, which removes the row at that index.
        blockListAdapter.setOnItemClickListener { _, _, position ->
            TipsDialog.Builder(this@BlockedListActivity).run {
                setTexts(getString(R.string.str_block_name_c), getString(R.string.str_block_name_d), getString(R.string.str_Settings_name_h))
                // Only onRightClick is overridden here, so only that button sends the unblock
                // request.
                setListener(object : OnTipsClickListener {
                    override fun onRightClick() {
                        // 直接取消黑名单
                        presenter.cancelBlock(CancelBlackListRequest(blockListAdapter.data[position].userId.toString()), position)
                    }
                })
                show()
            }
        }

    }

    override fun onBlockListFailed() {
        // Refresh and load-more are closed as failed separately, and only a failed load-more rolls
        // pageIndex back. For example, a failure on page 3 returns it to 2, so the next pull asks
        // for 3 again.
        if (block_list_sfl.isRefreshing) {
            block_list_sfl.finishRefresh(false)
        }
        if (block_list_sfl.isLoading) {
            block_list_sfl.finishLoadMore(false)
            pageIndex--
        }
    }

    override fun showBlockList(response: BlockListResponse?) {
        // Page 1 and later pages take separate branches. A null response does nothing, and an
        // empty first page empties the list and makes block_no_im visible.
        if (pageIndex != 1) {
            block_list_sfl.finishLoadMore(true)
            response.let {
                if (it != null) {
                    if (it.blackViewList.size == 0) {
                        // An empty later page stops further load-more and leaves the existing rows
                        // as they are, while pageIndex keeps its raised value.
                        block_list_sfl.finishLoadMoreWithNoMoreData()
                    } else {
                        blockListAdapter.addData(it.blackViewList)
                    }
                }
            }
        } else {
            block_list_sfl.finishRefresh(true)
            response.let {
                if (it != null) {
                    if (it.blackViewList.size == 0) {
                        block_no_im.visibility = View.VISIBLE
                        // setList with the empty list clears rows left over from an earlier
                        // refresh, while the empty-state image shows.
                        blockListAdapter.setList(it.blackViewList)
                    } else {
                        block_no_im.visibility = View.GONE
                        blockListAdapter.setList(it.blackViewList)
                    }
                }
            }
        }
    }

    override fun showUnblockResult(response: FireBaseTokenResponse?, position: Int) {
        response?.let {
            ToastUtils.show(it.msg)
            // The message is toasted for every non-null result, and the row is removed only when
            // isSucceed is 1.
            if (it.isSucceed == 1) {
                blockListAdapter.removeAt(position)
            }
        }
    }

    override fun isShowLoading(): Boolean {
        return true
    }
}
