/*
 * Shows another user's profile page for the "userId" extra: the presenter loads the user, and
 * showUserInfo fills in the header, interests, album, info and video sections. The loaded
 * UserBean, albumFlag and showVideoBtn are stored in fields that the click handlers read later, so
 * the message and call buttons do nothing until a user has been loaded. A listener held in the
 * companion, set by startWithListener, receives onVideoSendClick and onActionSuccess and is
 * cleared in onDestroy. Messaging depends on btnType: for 2 it sends a greeting through
 * presenter.sayHello, whose reply arrives in showSayHello and can switch btnType to 3 or open a
 * VIP dialog.
 */
package com.ixtadex.missu.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.InterestAdapter
import com.ixtadex.missu.adapter.TheirInfoAdapter
import com.ixtadex.missu.adapter.VideoAdapter
import com.ixtadex.missu.adapter.AlbumPhotoAdapter
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.UserTheirInfoBean
import com.ixtadex.missu.bean.UserVideoBean
import com.ixtadex.missu.bean.request.SayhelloRequest
import com.ixtadex.missu.bean.request.UserInfoRequest
import com.ixtadex.missu.bean.response.SpSayHelloResponse
import com.ixtadex.missu.bean.response.UserInfoResponse
import com.ixtadex.missu.eventBusStatus.CallEndEvent
import com.ixtadex.missu.presenter.UserInfoPresenter
import com.ixtadex.missu.presenter.contract.HelloUserView
import com.ixtadex.missu.utils.StatusBarUtils
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.utils.ConfigManager
import com.ixtadex.missu.utils.EventBusHelper
import com.ixtadex.missu.utils.router.ChatRouter
import com.ixtadex.missu.utils.prefs.AppPreferences
import com.ixtadex.missu.viewbinding.MySpaceBinding
import com.ixtadex.missu.widget.imageselectutil.BigPreviewActivity
import com.ixtadex.missu.widget.mydialog.ReportDialog
import com.ixtadex.missu.widget.mydialog.TwoButtonDialog
import com.ixtadex.missu.widget.mydialog.TwoButtonListener
import com.ixtadex.missu.widget.seekbar.SeekBarHelper
import kotlinx.android.synthetic.main.activity_personal_space_layout.*

class PersonalSpaceActivity : BaseActivity<UserInfoPresenter>(), HelloUserView, LoadingView{

    private val binding: MySpaceBinding by com.hi.dhl.binding.viewbind.ActivityViewBinding(MySpaceBinding::class.java, this)
    private var user: UserBean? = null
    private var albumFlag = 0
    private var showVideoBtn = 0

    // Callbacks for the screen that opened this page. onActionSuccess fires after a greeting
    // succeeds, and onVideoSendClick receives showVideoBtn before any call starts;
    // onVideoSendClick has an empty default body, so implementers may leave it out.
    interface OnSpaceActionListener{
        fun onActionSuccess()
        fun onVideoSendClick(type:Int) {}
    }
    companion object{
        /**
         * Does not touch the companion listener, so a listener left in place by an earlier
         * startWithListener stays set.
         */
        fun start(context: Context,userId:Int){
            val intent = Intent(context,PersonalSpaceActivity::class.java)
            intent.putExtra("userId",userId)
            context.startActivity(intent)
        }

        /**
         * Held in the companion, so every instance of this activity shares it and it can outlive
         * any single one; onDestroy resets it to null.
         */
        private var listener:OnSpaceActionListener? = null
        /**
         * Stores the listener before launching the page, then records the "HomeClickUserInfo"
         * event after startActivity.
         */
        fun startWithListener(context: Context,userId:Int,listener: OnSpaceActionListener){
            setListener(listener)
            val intent = Intent(context, PersonalSpaceActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
            ConfigManager.getInstance().recordEvent("HomeClickUserInfo")
        }
        fun setListener(listener: OnSpaceActionListener?) {
            PersonalSpaceActivity.listener = listener
        }
    }

    override fun finish() {
        super.finish()
        // Uses the same transition pair as initEventAndData, so opening and closing animate alike.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    // Plays the enter transition, sets up the status bar and wires the static views before any
    // data is requested. The request sends userId from the extras (default 0) as a string,
    // together with the fixed arguments 0 and 1.
    override fun initEventAndData() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        StatusBarUtils.setup(this,binding.root)
        initSpaceView()
        val userId = getExtraInt("userId", 0)
        presenter.loadUserInfo(UserInfoRequest(userId.toString(),0,1))
    }

    // Hides the tips area when the isVideo preference is already true; otherwise it leaves the
    // area visible this time and sets the preference, so later visits hide it. It then makes this
    // activity the click handler for the four buttons and passes the seek bar and my_space_nescv
    // to SeekBarHelper.bind.
    private fun initSpaceView(){
        if (AppPreferences.getInstance().isVideo){
            my_space_tips_rl.visibility = View.GONE
        }else {
            AppPreferences.getInstance().setVideo(true)
        }
        setClickListeners(binding.reportImage,binding.sendMessageImage,binding.sendVideoImage,binding.headImage)
        SeekBarHelper
            .bind(
                findViewById(R.id.my_seek_bar), my_space_nescv
            )
    }

    override fun createContentView(): View {
        return binding.root
    }



    override fun attachPresenter() {
        getActivityComponent().injectPersonalSpaceActivity(this)
    }

    // Dispatches on view id. The report dialog and the head preview read the current user, which
    // is still null before showUserInfo has run.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.my_mpace_report_im->{
                val bd = ReportDialog.Builder(this)
                bd.setUser(user)
                bd.show()
            }
            R.id.space_send_message_im->{//信息
                onVideoOrChatClick(false)
            }
            R.id.space_send_video_im->{//视频
                onVideoOrChatClick(true)
            }
            R.id.my_space_head_im->{
                BigPreviewActivity.start(this,user?.image?.imageUrl)
            }
            else-> {}
        }
    }

    override fun onHelloFailed() {
        
    }

    // Resets the companion listener, so no further callbacks reach it after this page is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        if (listener!=null){
            listener = null
        }
    }

    // Fields change only for a non-null response; a null response keeps the previous user, and the
    // user block below redraws from it. showVideoBtn 1 gives the video-call background, 2 the
    // voice-call background, and any other value hides the button. For example, 2 shows the voice
    // icon, and a tap then starts ChatRouter with type 2.
    override fun showUserInfo(response: UserInfoResponse?) {
         if (response != null){
            user = response.user
            albumFlag = response.albumFlag
             showVideoBtn = response.showVideoBtn
             when (response.showVideoBtn) {
                 1 -> {
                     space_send_video_im.setBackgroundResource(R.drawable.space_video_call_bg)
                     space_send_video_im.visibility = View.VISIBLE
                 }
                 2 -> {
                     space_send_video_im.setBackgroundResource(R.drawable.space_voice_call_bg)
                     space_send_video_im.visibility = View.VISIBLE
                 }
                 else -> {
                     space_send_video_im.visibility = View.GONE
                 }
             }
        }
        if (user!=null){
            ImageLoader.getInstance().loadImage(this,binding.headImage,user?.image?.imageUrl)
            ImageLoader.getInstance().loadImage(this,my_space_item_country_im,user?.area?.countryLogo)
            my_space_id_tv.text = "${getString(R.string.space_id_prefix)}${user?.id}"
            my_space_name_tv.text = user?.nickName
            my_space_item_sex_tv.text = user?.age.toString()
            // Each of the four list sections hides its container when its list is empty and
            // otherwise installs a fresh adapter.
            showInterests(user?.listHobby!!)
            // albumFlag was assigned above, before this call, so AlbumPhotoAdapter receives the
            // current value.
            showPhotoAlbum(user?.privatePhotos!!)
            showInfoViews(user?.theirInfoViews!!)
            showVideos(user?.videoViews!!)
        }
        // btnType 2 gets the say-hello background, which matches onMessageClick sending a greeting
        // instead of opening chat for that value. Any other value, or no user, gets the
        // send-message background.
        if (user != null && user?.btnType ==2){
            binding.sendMessageImage.background = ContextCompat.getDrawable(this,R.drawable.space_say_hello_bg)
        }else {
            binding.sendMessageImage.background = ContextCompat.getDrawable(this,R.drawable.space_send_message_bg)
        }
    }

    // Does nothing until a user is loaded. For a call, the listener hears showVideoBtn first, then
    // ChatRouter starts with type 1 or 2 and -1; for any other showVideoBtn value only the
    // listener is notified.
    private fun onVideoOrChatClick(isVideo:Boolean){
        if (user!=null){
            if (isVideo){
                listener?.onVideoSendClick(showVideoBtn)
                if (showVideoBtn == 1){//视频
                    ChatRouter.getInstance().start(this,user,1,-1)
                }else if (showVideoBtn ==2){//电话
                    ChatRouter.getInstance().start(this,user,2,-1)
                }
            }else {
                onMessageClick()
            }
        }
    }

    // For btnType 2 it sends a greeting with the user's id as a string and type 3, and the reply
    // goes to showSayHello. Any other btnType opens MessageContentActivity with the user bean
    // under "userBase_key".
    private fun onMessageClick(){
        if (user != null && user?.btnType == 2){
            presenter.sayHello(SayhelloRequest(user?.id.toString(),3))

        }else{
            if (user!=null){
                val i = Intent(this,MessageContentActivity::class.java)
                i.putExtra("userBase_key",user)
                startActivity(i)
            }
        }
    }

    override fun onEmptyData() {

    }

    override fun isShowLoading(): Boolean {
        return true
    }

    // Shows the response message whenever the response is non-null. With a user loaded, isSucceed
    // 1 notifies the listener, posts CallEndEvent(true), sets btnType to 3 so the next message tap
    // opens chat, and swaps the button background. isSucceed 3 opens the VIP dialog; any other
    // value only shows the toast.
    override fun showSayHello(response: SpSayHelloResponse?) {
        if (response!=null){
            ToastUtils.show(response.msg)
            if (user != null){
                if (response.isSucceed == 1){
                    listener?.onActionSuccess()
                    EventBusHelper.getInstance().post(CallEndEvent(true))
                    user?.setBtnType(3)
                    binding.sendMessageImage.background = ContextCompat.getDrawable(this,R.drawable.space_send_message_bg)
                }else if(response.isSucceed==3){
                    showVipDialog("Ulimitedchat")
                }
            }
        }

    }

    // Only onRightClick is overridden, and it forwards source to showVipPay.
    private fun showVipDialog(source:String){
        val dialog = TwoButtonDialog(this)
        dialog.setTexts(getString(R.string.str_vip_inter_a),getString(R.string.str_cancel_name_d),getString(R.string.str_vip_inter_b))
        dialog.setListener(object : TwoButtonListener {
            override fun onRightClick() {
                showVipPay(source)
            }
        })
        dialog.show()
    }

    // Flexbox lays the tags out in rows, wraps them onto new lines and spaces them around each
    // row.
    private fun showInterests(list:List<String>){
        if (list.isEmpty()){
            interest_ll.visibility = View.GONE
        }else{
            val adapter = InterestAdapter()
            val manager = FlexboxLayoutManager(this)
            manager.flexDirection = FlexDirection.ROW
            manager.flexWrap = FlexWrap.WRAP
            manager.justifyContent = JustifyContent.SPACE_AROUND
            interest_rlv?.layoutManager = manager
            interest_rlv?.adapter = adapter
            adapter.setList(list)
        }
    }

    // albumFlag is fixed into the adapter when it is built, and a tap goes through
    // showPhotoPreview, which checks albumFlag again.
    private fun showPhotoAlbum(list:List<UserBean.ImageBean>){
        if (list.isEmpty()){
            photo_alb_ll.visibility = View.GONE
        }else{
            val photoAdapter = AlbumPhotoAdapter(albumFlag)
            val manager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            photo_alb_rl?.layoutManager = manager
            photo_alb_rl?.adapter = photoAdapter
            photoAdapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener{
                override fun onItemClick(adapter:BaseQuickAdapter<*,*>, view: View, position:Int) {
                    showPhotoPreview(photoAdapter,position)
                }
            })
            photoAdapter.setList(list)
        }
    }

    private fun showInfoViews(list:List<UserTheirInfoBean>){
        if (list.isEmpty()){
            information_ll.visibility = View.GONE
        }else{
            val adapter = TheirInfoAdapter()
            val manager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
            information_rl?.layoutManager = manager
            information_rl?.adapter = adapter
            adapter.setList(list)
        }
    }


    // Reused across taps, and cleared and refilled on each one so it follows the adapter's current
    // data in order.
    private val previewUrls:MutableList<String> = ArrayList()
    // albumFlag 1 opens a preview of every album URL; any other value calls showVipPay with an
    // empty source.
    private fun showPhotoPreview(adapter: AlbumPhotoAdapter, position: Int) {
         if (albumFlag==1){
             previewUrls.clear()
             for (bean in adapter.data) {
                 previewUrls.add(bean.imageUrl)
             }
             // Opens at the tapped position, so for URLs [a, b, a] tapping position 2 opens at
             // index 2.
             BigPreviewActivity.start(this,previewUrls as ArrayList<String>,position)
        }else{
             showVipPay("")
        }
    }

    // A horizontal list in which a tap opens PlayVideoActivity for the tapped bean.
    private fun showVideos(list:List<UserVideoBean>){
        if (list.isEmpty()){
            my_videos_ll.visibility = View.GONE
        }else{
            val videoAdapter = VideoAdapter()
            val manager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            my_videos_rl?.layoutManager = manager
            my_videos_rl?.adapter = videoAdapter
            videoAdapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Items come from the list given at setList(list) below, which holds UserVideoBean
                    // objects.
                    val bean = videoAdapter.data[position]
                    PlayVideoActivity.start(this@PersonalSpaceActivity,bean)
                }
            })
            videoAdapter.setList(list)
        }
    }

}
