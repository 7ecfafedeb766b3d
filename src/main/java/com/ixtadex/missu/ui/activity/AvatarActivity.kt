/*
 * Shows the user's current avatar, lets them upload one newly picked image through
 * AvatarPresenter, and opens a full-size preview when the avatar is tapped. The UserBean comes
 * from the launching intent and is shared by the first load, the preview and the post-upload
 * update. The upload result comes back in showUploadImg. That method reloads the image on success,
 * keeps the held UserBean in step with the new URL, posts EventHeadImage(1), and always toasts the
 * returned message.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.event.EventHeadImage
import com.ixtadex.missu.bean.request.UploadImgRequest
import com.ixtadex.missu.bean.response.UploadImgResponse
import com.ixtadex.missu.presenter.AvatarPresenter
import com.ixtadex.missu.presenter.contract.UploadImgView
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.utils.EventBusHelper
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.utils.ViewClicks
import com.ixtadex.missu.viewbinding.AvatarBinding
import com.ixtadex.missu.widget.imageselectutil.BigPreviewActivity
import com.ixtadex.missu.widget.imageselectutil.ImageSelectActivity
import kotlinx.android.synthetic.main.activity_avatar_layout.*

class AvatarActivity : BaseActivity<AvatarPresenter>(), UploadImgView, LoadingView {

    // Set in initEventAndData from the intent. When it is null, no avatar image is loaded and
    // tapping the avatar opens no preview.
    private var userBean: UserBean? = null
    private val binding: AvatarBinding by ActivityViewBinding(AvatarBinding::class.java, this)

    override fun createContentView(): View {
        return binding.root
    }

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)

        setTitleTexts(arrayOf(getString(R.string.avatar_title)))

        setClickListeners(avatar_commit_tv, binding.avatarHeadIm)

        // The cast is to a nullable type, so a missing extra gives null instead of throwing.
        userBean = getExtraSerializable("userBean") as UserBean?

        loadAvatar(userBean)
    }



    override fun attachPresenter() {
        getActivityComponent().injectAvatarActivity(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.avatar_commit_tv -> selectImage()
            R.id.avatar_head_im -> openBigPreview()
        }
    }

    private fun loadAvatar(bean: UserBean?) {

        // The repeating animation on avatarIcon starts whether or not a UserBean was passed.
        binding.avatarIcon.startAnimation(ViewClicks.createRepeatingAnimation())

        bean?.let {
            ImageLoader.getInstance().loadHeadImage(this, avatar_head_im, it.image?.imageUrl)
        }

    }

    private fun selectImage() {

        // Only imgList[0] is uploaded, so any further paths are ignored, and an empty selection
        // sends no request.
        ImageSelectActivity.start(this, 1, object : ImageSelectActivity.OnImageSelectListener {
            override fun onSelected(imgList: MutableList<String>) {
                if (imgList.isNotEmpty()) {
                    presenter.uploadImg(UploadImgRequest(1, imgList[0], App.getInstance().resolveLocale(true)))
                }
            }
        })

    }

    private fun openBigPreview() {
        userBean?.let {
            BigPreviewActivity.start(this, it.image?.imageUrl)
        }
    }


    override fun showUploadImg(bean: UploadImgResponse?) {
        bean?.let {
            // Only isSucceed == 1 changes the image and the held UserBean. Any other value still
            // reaches the toast below.
            if (it.isSucceed == 1) {
                ImageLoader.getInstance().loadImage(this, avatar_head_im, it.image?.imageUrl)
                // Updating the held UserBean in place makes a later tap on the avatar preview the
                // new URL, not the one the screen opened with.
                userBean?.let { u->
                    u.image?.imageUrl = it.image?.imageUrl
                }
                // The event is posted only after a successful upload, for any subscriber on the
                // event bus.
                EventBusHelper.getInstance().post(EventHeadImage(1))
            }
            ToastUtils.show(it.msg)
        }
    }

    override fun isShowLoading(): Boolean {
        return true
    }

    override fun onUploadFailed() {

    }



}
