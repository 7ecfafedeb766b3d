/*
 * Shows a ranking fetched through RankingPresenter. Each of the two tabs sends a request for its
 * type, and the reply reaches showRankingResult. That method splits the user list: its first three
 * entries fill the fixed podium views and the rest go to the RecyclerView adapter. A podium head
 * opens that user's personal space.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.response.SlidingMatchListResponse
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.presenter.RankingPresenter
import com.ixtadex.missu.presenter.contract.SettingsView
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.viewbinding.RankingBinding

/**
 * 排行榜: the daily (type 1) or weekly (type 2) ranking; the first three stand on the podium, the
 * rest are listed below.
 */
class MyRankingActivity : BaseActivity<RankingPresenter>(), SettingsView {

    private val binding: RankingBinding by ActivityViewBinding(RankingBinding::class.java, this)

    private val rankAdapter = object : BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_block_list) {
        override fun convert(holder: BaseViewHolder, item: UserBean) {
            // The list starts after the podium, so adapter position 0 is rank 4; for example,
            // position 2 shows "6. " followed by the nickname.
            holder.setText(R.id.block_name_tv, "${holder.layoutPosition + 4}. ${item.nickName}")
            ImageLoader.getInstance().loadHeadImage(context, holder.getView<ImageView>(R.id.block_head_im), item.image?.thumbnailUrl)
        }
    }

    override fun createContentView(): View = binding.root

    override fun attachPresenter() {
        getActivityComponent().injectMyRankingActivity(this)
    }

    override fun initEventAndData() {
        setTitleTexts(arrayOf(getString(R.string.ranking_title)))
        binding.friendsRankRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.friendsRankRecyclerView.adapter = rankAdapter
        binding.rankingQuDayLayout.setOnClickListener { loadRanking(1) }
        binding.rankingHdWeekLayout.setOnClickListener { loadRanking(2) }
        loadRanking(1)
    }

    private fun loadRanking(type: Int) {
        // The tab highlight switches as soon as the request is sent, not when its answer arrives.
        binding.rankingQuDayTv.isSelected = type == 1
        binding.rankingHdWeekTv.isSelected = type == 2
        // The request body is the JSON object {"type":1} for daily or {"type":2} for weekly.
        presenter.loadRanking(PostJsonBody.create(JsonUtils.toJson(mapOf("type" to type))))
    }

    override fun showRankingResult(result: String) {
        // A reply that fails to parse, or that has no user list, becomes an empty list, which
        // clears all three podium spots and the list below them.
        val users = JsonUtils.fromJson(result, SlidingMatchListResponse::class.java)?.listUser ?: emptyList()
        showPodium(users.getOrNull(0), binding.friendOneImage, binding.firstNameTv)
        showPodium(users.getOrNull(1), binding.friendTowImage, binding.secondNameTv)
        showPodium(users.getOrNull(2), binding.friendThreeImage, binding.thirdNameTv)
        rankAdapter.setList(users.drop(3))
    }

    /**
     * A null user blanks the name and passes a null url to the image loader, and its head click
     * does nothing. The listener is replaced on each call, so a tap opens the user shown now; with
     * two users, for example, the third spot is blanked.
     */
    private fun showPodium(user: UserBean?, head: ImageView, name: TextView) {
        name.text = user?.nickName
        ImageLoader.getInstance().loadHeadImage(this, head, user?.image?.thumbnailUrl)
        head.setOnClickListener { user?.let { PersonalSpaceActivity.start(this, it.id) } }
    }

    override fun onRankingFailed() {
    }
}
