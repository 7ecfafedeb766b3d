package com.ixtadex.missu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.response.SlidingMatchListResponse
import com.ixtadex.missu.bean.response.SlidingUserResponse
import com.ixtadex.missu.match.home.HomeFragment2
import com.ixtadex.missu.match.home.HomeViewState
import com.ixtadex.missu.match.home.ViewSwitcher
import com.ixtadex.missu.presenter.SlidingPresenter
import com.ixtadex.missu.presenter.contract.SlidingView
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.viewbinding.MatchBinding

/**
 * 视频匹配: hosts the swipe-to-match screen (HomeFragment2), forwards the lifecycle to it and hands
 * it the cards SlidingPresenter loads.
 */
class HomeFragment : BaseFragment<SlidingPresenter>(), SlidingView {

    private lateinit var binding: MatchBinding
    private var homeFragment2: HomeFragment2? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MatchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEventAndData() {
        val viewState = HomeViewState(mActivity, ViewSwitcher(binding, mActivity))
        homeFragment2 = HomeFragment2(binding, viewState, mPresenter)
    }

    override fun initInject() {
        fragmentComponent.injectHomeFragment(this)
    }

    override fun onResume() {
        super.onResume()
        homeFragment2?.onResume()
    }

    override fun onPause() {
        super.onPause()
        homeFragment2?.onPause()
    }

    override fun onDestroyView() {
        homeFragment2?.onDestroyView()
        homeFragment2 = null
        super.onDestroyView()
    }

    /**
     * True when the match screen used the back press (it steps back from searching or the cards).
     */
    fun onBackPressed(): Boolean = homeFragment2?.onBackPressed() ?: false

    override fun callBackListSuccess(posts: SlidingMatchListResponse?) {
        // An empty page is not handed on: refreshList would ask for page 1 again.
        val list = posts?.listUser
        if (!list.isNullOrEmpty()) {
            homeFragment2?.users?.addAll(list)
            homeFragment2?.refreshList()
        }
    }

    override fun callBackScrListSuccess(posts: SlidingMatchListResponse?) {
        homeFragment2?.let {
            it.users.clear()
            posts?.listUser?.let { list -> it.users.addAll(list) }
            it.refreshList()
        }
    }

    override fun callBackScrListVip() {
        mActivity.showVipPay("")
    }

    override fun callBackUserSuccess(posts: SlidingUserResponse?) {
        ToastUtils.show(getString(R.string.match_liked_each_other))
    }

    override fun callBackUserVip() {
        mActivity.showVipPay("")
    }

    override fun callBackFailed() {
    }
}
