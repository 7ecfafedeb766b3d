/*
 * Lists the users who visited the profile, fetched through VisitorPresenter into a refresh layout
 * with load-more turned off. Pulling down repeats the first request and replaces the list. The
 * presenter answers through showVisitorsResult or onVisitorsFailed, and both of them end the
 * pull-down refresh. A row tap opens that user's personal space.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.SlidingMatchListResponse
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.presenter.VisitorPresenter
import com.ixtadex.missu.presenter.contract.ThirdPartyPayView
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.viewbinding.VisitorBinding

/**
 * 访客: the users who opened my profile; a tap opens theirs.
 */
class VisitorActivity : BaseActivity<VisitorPresenter>(), ThirdPartyPayView {

    private val binding: VisitorBinding by ActivityViewBinding(VisitorBinding::class.java, this)

    private val visitorAdapter = object : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_block_list) {
        override fun convert(holder: BaseViewHolder, item: UserBean) {
            holder.setText(R.id.block_name_tv, item.nickName)
            ImageLoader.getInstance().loadHeadImage(context, holder.getView<ImageView>(R.id.block_head_im), item.image?.thumbnailUrl)
        }
    }

    override fun createContentView(): View = binding.root

    override fun attachPresenter() {
        getActivityComponent().injectVisitorActivity(this)
    }

    override fun initEventAndData() {
        setTitleTexts(arrayOf(getString(R.string.visitor_title)))
        binding.visitorRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.visitorRecyclerview.adapter = visitorAdapter
        visitorAdapter.setOnItemClickListener { _, _, position ->
            PersonalSpaceActivity.start(this, visitorAdapter.data[position].id)
        }
        binding.visitorSmartLayout.setEnableLoadMore(false)
        // The pull-down header already shows progress, so a refresh skips the loading dialog.
        binding.visitorSmartLayout.setOnRefreshListener { loadVisitors(true) }
        loadVisitors(false)
    }

    private fun loadVisitors(refreshing: Boolean) {
        // Every load, first or refreshed, sends the same request body, so a refresh repeats the
        // first query rather than fetching more.
        presenter.loadVisitors(PostJsonBody.create(JsonUtils.toJson(BlockListRequest(1, 50))), refreshing)
    }

    override fun showVisitorsResult(result: String) {
        // finishRefresh is called even when no pull is in progress, as after the first load.
        binding.visitorSmartLayout.finishRefresh(true)
        val response = JsonUtils.fromJson(result, SlidingMatchListResponse::class.java)
        // Each answer replaces the whole list rather than appending to it.
        visitorAdapter.setList(response?.listUser)
    }

    override fun onVisitorsFailed() {
        // A failed load stops the header in its failure state and keeps the rows already shown.
        binding.visitorSmartLayout.finishRefresh(false)
    }
}
