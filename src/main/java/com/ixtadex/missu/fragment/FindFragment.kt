/*
 * Shows a horizontal row of countries and a paged list of users for the selected country, both fed
 * by FindPresenter through the FindView callbacks. At startup the fragment asks for the country
 * list; reCountry fills it and selects a country, which loads page 1. pageNum and countryType are
 * the shared paging state: a refresh resets the page, a load-more advances it, and a failed
 * load-more steps it back. A user's button either sends a hello or opens the chat, depending on
 * that user's stored button type.
 */
package com.ixtadex.missu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.FindCountryAdapter
import com.ixtadex.missu.adapter.FindUserAdapter
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.bean.CountryListBean
import com.ixtadex.missu.bean.request.FindListRequest
import com.ixtadex.missu.bean.request.SayhelloRequest
import com.ixtadex.missu.bean.response.FindDataResponse
import com.ixtadex.missu.bean.response.SpSayHelloResponse
import com.ixtadex.missu.presenter.FindPresenter
import com.ixtadex.missu.presenter.contract.FindView
import com.ixtadex.missu.ui.activity.MessageContentActivity
import com.ixtadex.missu.ui.activity.PersonalSpaceActivity
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.viewbinding.SchoolFcBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 发现: people of one country, page by page; a country chip switches the country.
 */
class FindFragment : BaseFragment<FindPresenter>(), FindView {

    private lateinit var binding: SchoolFcBinding
    private lateinit var refreshLayout: SmartRefreshLayout
    private val countryAdapter = FindCountryAdapter()
    private val userAdapter = FindUserAdapter()
    /**
     * Page of the pending or last request, starting at 1; linkFindData uses it to tell a first
     * page from one that is appended.
     */
    private var pageNum = 1
    /**
     * Id of the selected country, sent with every list request; it stays 0 until reCountry selects
     * a country.
     */
    private var countryType = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SchoolFcBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initInject() {
        fragmentComponent.injectFindFragment(this)
    }

    override fun initEventAndData() {
        val countryList: RecyclerView = binding.root.findViewById(R.id.schoolfc_country_recyc)
        countryList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        countryList.adapter = countryAdapter
        // A tapped chip reselects the country and reloads from page 1.
        countryAdapter.setOnItemClickListener { _, _, position -> selectCountry(position) }

        val userList: RecyclerView = binding.root.findViewById(R.id.schoolfc_list_rly)
        userList.layoutManager = LinearLayoutManager(mContext)
        userList.adapter = userAdapter
        userAdapter.setOnItemClickListener { _, _, position ->
            PersonalSpaceActivity.start(mContext, userAdapter.data[position].userBase.id)
        }
        // Hello or chat is decided once the stored state of the button is known (getUpdateButType).
        userAdapter.setOnItemChildClickListener { _, _, position -> mPresenter.updateButType(userAdapter.data[position]) }

        refreshLayout = binding.root.findViewById(R.id.schoolfc_srl)
        refreshLayout.setOnRefreshListener {
            // A pull-to-refresh restarts at page 1 with isDb false, so the first page is not taken
            // from the cache.
            pageNum = 1
            loadFindData(false)
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is incremented before the request; linkFindDataFailure decrements it if the
            // load fails, so the next load-more asks for the same page again.
            pageNum++
            loadFindData(false)
        }
        // The country choices come from the logged-in user's info; a missing user info passes null
        // to the presenter.
        mPresenter.getCountryList(App.getInstance().userInfo?.countryList)
    }

    private fun selectCountry(position: Int) {
        // Exactly one country ends up marked as selected: the one at position.
        countryAdapter.data.forEachIndexed { index, country -> country.isSelect = if (index == position) 1 else 0 }
        countryAdapter.notifyDataSetChanged()
        countryType = countryAdapter.data[position].id
        pageNum = 1
        // A country switch passes isDb true, so its first page may come from the cache.
        loadFindData(true)
    }

    /**
     * isDb lets the first page come from the cache.
     */
    private fun loadFindData(isDb: Boolean) {
        // Gender 0 is sent when no user info is loaded.
        val gender = App.getInstance().userInfo?.user?.gender ?: 0
        mPresenter.loadFindData(FindListRequest(pageNum, gender, countryType, isDb))
    }

    override fun reCountry(success: List<CountryListBean>?) {
        if (success.isNullOrEmpty()) return
        countryAdapter.setList(success)
        // Selects the country the data marks as selected, or else the first one. For example,
        // flags [0,1,0] select index 1, while [0,0,0] give -1, which is raised to 0.
        selectCountry(success.indexOfFirst { it.isSelect == 1 }.coerceAtLeast(0))
    }

    override fun linkFindData(posts: FindDataResponse?) {
        val list = posts?.listYuanfen
        // On page 1 the list is replaced even when the result is null or empty; on later pages an
        // empty result ends paging.
        if (pageNum == 1) {
            refreshLayout.finishRefresh(true)
            userAdapter.setList(list)
        } else if (list.isNullOrEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore(true)
            userAdapter.addData(list)
        }
    }

    override fun linkFindDataFailure() {
        // Only the action that is running is finished. A failed refresh leaves pageNum at 1, while
        // a failed load-more undoes its increment: if page 3 fails, the next load-more asks for
        // page 3 again.
        if (refreshLayout.isRefreshing) refreshLayout.finishRefresh(false)
        if (refreshLayout.isLoading) {
            refreshLayout.finishLoadMore(false)
            pageNum--
        }
    }

    override fun getUpdateButType(yuanfenbean: FindDataResponse.ListYuanfenbean, callNumber: Int) {
        val user = yuanfenbean.userBase
        // btnType 2 sends a hello with type 3 in place of opening the chat. On success
        // getSayHelloData sets btnType to 3, so the next tap opens the chat.
        if (user.btnType == 2) {
            mPresenter.sayHello(SayhelloRequest(user.id.toString(), 3), yuanfenbean)
        } else {
            startActivity(Intent(mContext, MessageContentActivity::class.java).putExtra("userBase_key", user))
        }
    }

    override fun getSayHelloData(posts: SpSayHelloResponse?, yuanfenbean: FindDataResponse.ListYuanfenbean?) {
        if (posts == null || yuanfenbean == null) return
        // isSucceed 1 shows the server's message and marks the user; 3 opens the VIP purchase; any
        // other value is ignored.
        when (posts.isSucceed) {
            1 -> {
                ToastUtils.show(posts.msg)
                yuanfenbean.userBase.btnType = 3
                // The new type is also stored through findDataDao, so a page read from the cache
                // later keeps type 3.
                App.getInstance().database.findDataDao().updateBtnType(yuanfenbean.userBase.id, 3)
                // The item is looked up by the object itself, so the right row is redrawn even if
                // the list changed while the request ran.
                userAdapter.notifyItemChanged(userAdapter.getItemPosition(yuanfenbean))
            }
            3 -> mActivity.showVipPay("Ulimitedchat")
        }
    }

    /**
     * Hello failures only show the server's message; btnType stays unchanged.
     */
    override fun getSayHelloFailure(msg: String?) {
        ToastUtils.show(msg)
    }
}
