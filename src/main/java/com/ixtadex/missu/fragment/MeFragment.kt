/*
 * Shows the signed-in user's profile page with avatar, nickname, signature, VIP status, an
 * unread-notice badge, a third-party sign-in entry and menu entries that open other screens. Setup
 * first paints the cached login user, then asks the presenter for fresh data. The presenter
 * answers through linkMeData or meDataFailed, and either one ends a running pull-to-refresh. A
 * successful load overwrites the cached user, so every later click that passes "userBean" to
 * another screen sends the newest data. Pull-to-refresh and EventBus events all reload through
 * getUserData, and the EventBus registration made during setup is removed in onDestroy.
 */
package com.ixtadex.missu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.event.EventHeadImage
import com.ixtadex.missu.bean.response.MyUserResponse
import com.ixtadex.missu.eventBusStatus.StatusEvent
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse
import com.ixtadex.missu.presenter.MePresenter
import com.ixtadex.missu.presenter.contract.MeInfoView
import com.ixtadex.missu.ui.activity.AvatarActivity
import com.ixtadex.missu.ui.activity.EditInformationActivity
import com.ixtadex.missu.ui.activity.LoginBindActivity
import com.ixtadex.missu.ui.activity.MyRankingActivity
import com.ixtadex.missu.ui.activity.PaymentHistoryActivity
import com.ixtadex.missu.ui.activity.SettingActivity
import com.ixtadex.missu.ui.activity.VisitorActivity
import com.ixtadex.missu.utils.EventBusHelper
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.utils.StatusBarUtils
import com.ixtadex.missu.utils.prefs.AppPreferences
import com.ixtadex.missu.viewbinding.MyUserBinding
import com.ixtadex.missu.widget.mydialog.AvatarUpdateListener
import com.ixtadex.missu.widget.mydialog.UpdateImageDialog
import com.ixtadex.missu.widget.mydialog.UserInfoDialog
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_classfc.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 我的
 */
class MeFragment : BaseFragment<MePresenter>(), MeInfoView, LoadingView {

    /**
     * Created lazily for this fragment; createContentView hands its root to the base class as the
     * page's content view.
     */
    private val binding: MyUserBinding by FragmentViewBinding(MyUserBinding::class.java, this)
    //是否绑定了FB或Google
    private var fbBind = 0
    /**
     * Both flags start at 0 and only setData updates them from fbLinked and ggLinked, so before
     * the first successful load signIn forwards 0 for both.
     */
    private var ggBind = 0
    /**
     * Read once from AppPreferences when the fragment is constructed. setData replaces only its
     * user field, and that user object is what AvatarActivity, EditInformationActivity and
     * UserInfoDialog receive.
     */
    private var returnUserInfoResponse: ReturnUserInfoResponse =
        AppPreferences.getInstance().loginUserInfo as ReturnUserInfoResponse


    /**
     * 获取用户数据
     */
    private fun getUserData() {
        // mPresenter is nullable; when it is null the call is skipped and neither linkMeData nor
        // meDataFailed will follow.
        mPresenter?.loadUser()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * The refresh layout is configured before getUserData so that setData and meDataFailed can
     * query its refreshing state. The cached user is painted first so the page has content while
     * the load runs.
     */
    override fun initEventAndData() {
        //初始化EventBus
        EventBusHelper.getInstance().register(this)
        //处理状态栏
        StatusBarUtils.applyStatusBarPadding(mContext,my_user_status_bar_v)
        StatusBarUtils.applyStatusBarMargin(
            mContext,
            true,
            arrayOf<View>(my_user_top_bg, my_user_top_rly),
            195
        )
        //设置菜单
        setClickListeners(my_user_meun_rank,
            my_user_meun_visit,
            my_user_meun_history,
            my_user_meun_edit,
            my_user_meun_setting,
            my_fragment_user_id_tv,
            my_user_head_im,
            my_member_layout,
            my_diamond_layout,
            edit_userdata_im,
            my_user_sign_in_rl
        )
        //设置数据
        setUserData(returnUserInfoResponse.user)
        //初始化下刷新
        initRefresh()
        //获取用户数据
        getUserData()
    }

    override fun initInject() {
        fragmentComponent.injectMeFragment(this)
    }

    /**
     * 初始化刷新
     */
    private fun initRefresh() {
        val refreshLayout: SmartRefreshLayout = my_user_smrl
        val refreshHeader = MaterialHeader(mContext)
        refreshLayout.setRefreshHeader(refreshHeader)
        refreshLayout.setEnableRefresh(true)
        // With load-more off, only the pull-down gesture can start a reload.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setHeaderHeight(150f)
        // Pulling down reruns the same presenter load as the first open, and the header keeps
        // spinning until setData or meDataFailed calls finishRefresh.
        refreshLayout.setOnRefreshListener { getUserData() }
    }

    /**
     * 设置用户数据
     * @param userBean userBean
     */
    private fun setUserData(userBean: UserBean?) {
        // A null user leaves every view as it was, so a response without a user does not blank the
        // page.
        if (null != userBean) {
            // An empty monologue still writes "", so a signature shown earlier is cleared on
            // refresh.
            if (userBean.monologue.isNotEmpty()) {
                my_user_autograph_tv.text = userBean.monologue
            } else {
                my_user_autograph_tv.text = ""
            }
            // The label under the avatar shows only when an image exists and its isMain is exactly
            // 10. Both branches load the avatar, and a null image passes a null URL to the loader.
            if (null != userBean.image && userBean.image!!.isMain == 10) {//头像主图
                my_user_head_under_tv.visibility = View.VISIBLE
                ImageLoader.getInstance().loadHeadImage(mContext, my_user_head_im, userBean.image?.imageUrl)
            } else {
                my_user_head_under_tv.visibility = View.GONE
                ImageLoader.getInstance().loadHeadImage(mContext, my_user_head_im, userBean.image?.imageUrl)
            }

            // The header background uses the thumbnail of the same image, which is also null when
            // the user has no image.
            ImageLoader.getInstance().loadImage(mContext, my_user_top_bg, userBean.image?.thumbnailUrl)

            my_user_name_tv.text = userBean.nickName
            // Only isVipUser == 1 counts as VIP; any other value, 0 included, hides both the badge
            // and the VIP row.
            if (userBean.isVipUser == 1) {
                my_user_top_vip_tv.text = userBean.vipEndTime
                //vip
                my_user_isvip_im.visibility = View.VISIBLE
                my_user_vip_ll.visibility = View.VISIBLE
            } else {
                my_user_isvip_im.visibility = View.GONE
                my_user_vip_ll.visibility = View.GONE
            }
        }
    }

    /**
     * 显示更新弹框
     * @param userBean UserBean
     */
    private fun showUpdateDialog(userBean: UserBean?) {
        // The dialog shows the user from the response. Its avatar action opens AvatarActivity with
        // returnUserInfoResponse.user, which setData has already set to that same user before
        // calling here.
        UpdateImageDialog(mContext).apply {
            setUser(userBean)
            setListener(object : AvatarUpdateListener {
                override fun onUpdateImage() {
                    requireActivity().startActivity<AvatarActivity>("userBean" to returnUserInfoResponse.user)
                }
            })
        }.show()
    }

    /**
     * 设置数据
     * @param myUserResponse MyUserResponse?
     */
    private fun setData(myUserResponse: MyUserResponse?) {
        if (null != myUserResponse) {
            //测试是否刷新了
            if (my_user_smrl.isRefreshing) {
                // Checking isRefreshing first means a load started by setup or an event does not
                // touch an idle header; true marks the refresh as successful.
                my_user_smrl.finishRefresh(true)
            }
            //设置参数，刷新信息
            returnUserInfoResponse.user = myUserResponse.user
            // The cached user is replaced before the views are redrawn, so later menu clicks and
            // the avatar dialog pass this fresh object.
            setUserData(myUserResponse.user)
            //写入邮箱到本地
            AppPreferences.getInstance().email = myUserResponse.kukiContactEmail
            //设置fb,google绑定状态
            fbBind = myUserResponse.fbLinked
            ggBind = myUserResponse.ggLinked
            //已绑定FB或Google时隐藏第三方登录入口
            if (myUserResponse.fbLinked == 1 || myUserResponse.ggLinked == 1) {
                // Either flag equal to 1 hides the row. INVISIBLE keeps the row's space in the
                // layout, and the row shows only when neither flag is 1.
                my_user_sign_in_rl.visibility = View.INVISIBLE
            } else {
                my_user_sign_in_rl.visibility = View.VISIBLE
            }
            //设置未读消息的数量
            if (myUserResponse.unreadNoticeCount > 0) {
                // A count of 5 shows "5"; zero or a negative count hides the badge.
                my_user_notice_tv.text = myUserResponse.unreadNoticeCount.toString()
                my_user_notice_tv.visibility = View.VISIBLE
            } else {
                my_user_notice_tv.visibility = View.GONE
            }
            //根据上传头像标记显示弹框
            if (myUserResponse.uploadIconFlag == 1) {
                // Every successful load with uploadIconFlag == 1 opens a new dialog, including
                // loads from pull-to-refresh and events.
                showUpdateDialog(myUserResponse.user)
            }
        }
    }

    override fun showLoading() {

    }

    override fun hidLoading() {

    }

    /**
     * The presenter's success callback; setData does all the work, including ending a running
     * refresh.
     */
    override fun linkMeData(myUserResponse: MyUserResponse?) {
        setData(myUserResponse)
    }

    override fun meDataFailed() {
        // false marks the refresh as failed, and the cached user and views stay as they were.
        if (my_user_smrl.isRefreshing) my_user_smrl.finishRefresh(false)
    }

    /**
     * 点击事件
     * @param v View
     */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            //等级排名
            R.id.my_user_meun_rank -> {
                requireActivity().startActivity<MyRankingActivity>()
            }
            //访客记录
            R.id.my_user_meun_visit -> {
                requireActivity().startActivity<VisitorActivity>()
            }
            //消费记录
            R.id.my_user_meun_history -> {
                requireActivity().startActivity<PaymentHistoryActivity>()
            }
            //编辑资料
            R.id.my_user_meun_edit -> {
                requireActivity().startActivity<EditInformationActivity>("userBean" to returnUserInfoResponse.user)
            }
            //设置
            R.id.my_user_meun_setting -> {
                requireActivity().startActivity<SettingActivity>()
            }
            //显示用户信息弹框
            R.id.myFragmentUserIdTv -> {
                UserInfoDialog(mContext).apply {
                    setUser(returnUserInfoResponse.user)
                }.show()
            }
            //会员充值
            R.id.myMemberLayout -> {
                mActivity.showVipPay("")
            }
            //钻石充值
            R.id.myDiamondLayout -> {
                mActivity.showDiamondPay("6")
            }
            //点击头像
            R.id.myUserHeadIm -> {
                requireActivity().startActivity<AvatarActivity>("userBean" to returnUserInfoResponse.user)
            }
            //编辑资料
            R.id.editUserdataIm -> {
                // Opens the same screen as the edit menu entry, with the same cached user.
                requireActivity().startActivity<EditInformationActivity>("userBean" to returnUserInfoResponse.user)
            }
            //点击第三方登录
            R.id.myUserSignInRl -> {
                signIn()
            }
        }
    }

    /**
     * 第三方登录逻辑
     */
    private fun signIn() {
        // The flags are sent as ints under "ggBind" and "fbBind" and reflect the last successful
        // load.
        requireActivity().startActivity<LoginBindActivity>("ggBind" to ggBind, "fbBind" to fbBind)
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the reload and the view updates it leads to
     * start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(headImageEventBus: EventHeadImage?) {
        if (null != headImageEventBus) {
            //有头像状态刷新本地
            if (headImageEventBus.state == 1) {
                // Only state 1 triggers a reload; any other state, or a null event, is ignored.
                getUserData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(statusEvent: StatusEvent?) {
        if (null != statusEvent) {
            // Any non-null StatusEvent reloads, whatever it carries.
            getUserData()
        }
    }

    override fun onDestroy() {
        // This pairs with the register call in initEventAndData. Without it, EventBus would keep a
        // reference to the destroyed fragment and keep delivering events to it.
        super.onDestroy()
        //注销EventBus
        EventBusHelper.getInstance().unregister(this)
    }
}
