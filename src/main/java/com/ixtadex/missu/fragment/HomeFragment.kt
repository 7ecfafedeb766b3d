/*
 * Hosts the swipe-to-match screen. Once the view exists it builds a MatchScreenController, then
 * forwards resume, pause, view destruction and back presses to it, and feeds it the user cards
 * from SlidingPresenter's callbacks. The controller is held only between initEventAndData and
 * onDestroyView, so callbacks that arrive outside that window are dropped by the null-safe calls.
 */
package com.ixtadex.missu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.response.SlidingMatchListResponse
import com.ixtadex.missu.bean.response.SlidingUserResponse
import com.ixtadex.missu.match.home.MatchScreenController
import com.ixtadex.missu.match.home.HomeViewState
import com.ixtadex.missu.match.home.ViewSwitcher
import com.ixtadex.missu.presenter.SlidingPresenter
import com.ixtadex.missu.presenter.contract.SlidingView
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.viewbinding.MatchBinding

/**
 * 视频匹配: hosts the swipe-to-match screen (MatchScreenController), forwards the lifecycle to it
 * and hands it the cards SlidingPresenter loads.
 */
class HomeFragment : BaseFragment<SlidingPresenter>(), SlidingView {

    private lateinit var binding: MatchBinding
    /**
     * Null before the view is set up and after it is destroyed.
     */
    private var matchScreenController: MatchScreenController? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MatchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initEventAndData() {
        val viewState = HomeViewState(mActivity, ViewSwitcher(binding, mActivity))
        // The controller gets the presenter directly, but the results still come back through this
        // fragment's SlidingView callbacks.
        matchScreenController = MatchScreenController(binding, viewState, mPresenter)
    }

    override fun initInject() {
        fragmentComponent.injectHomeFragment(this)
    }

    override fun onResume() {
        super.onResume()
        matchScreenController?.onResume()
    }

    override fun onPause() {
        super.onPause()
        matchScreenController?.onPause()
    }

    override fun onDestroyView() {
        // The controller is told first and then released, while super.onDestroyView has not yet
        // run.
        matchScreenController?.onDestroyView()
        matchScreenController = null
        super.onDestroyView()
    }

    /**
     * True when the match screen used the back press (it steps back from searching or the cards).
     */
    fun onBackPressed(): Boolean = matchScreenController?.onBackPressed() ?: false

    override fun callBackListSuccess(posts: SlidingMatchListResponse?) {
        // An empty page is not handed on: refreshList would ask for page 1 again.
        val list = posts?.listUser
        if (!list.isNullOrEmpty()) {
            // A page of cards is appended to the controller's list, and refreshList then redraws
            // it.
            matchScreenController?.users?.addAll(list)
            matchScreenController?.refreshList()
        }
    }

    override fun callBackScrListSuccess(posts: SlidingMatchListResponse?) {
        matchScreenController?.let {
            // A screening result replaces the whole card list; a null response leaves it empty,
            // and refreshList still runs.
            it.users.clear()
            posts?.listUser?.let { list -> it.users.addAll(list) }
            it.refreshList()
        }
    }

    override fun callBackScrListVip() {
        // Both VIP callbacks open the purchase screen with an empty source tag.
        mActivity.showVipPay("")
    }

    override fun callBackUserSuccess(posts: SlidingUserResponse?) {
        // A successful like only shows a toast; the cards stay as they are.
        ToastUtils.show(getString(R.string.match_liked_each_other))
    }

    override fun callBackUserVip() {
        mActivity.showVipPay("")
    }

    /**
     * Failures are ignored, and the controller keeps its current cards.
     */
    override fun callBackFailed() {
    }
}
