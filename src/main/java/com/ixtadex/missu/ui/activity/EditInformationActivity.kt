/*
 * Edits a user profile that arrives as a serialized UserBean extra, then sends the edited bean to
 * the presenter when the title bar's right button is pressed. Dialog and picker callbacks write
 * into the shared userBean and call bindUserInfo to redraw every field. The editCount counter
 * grows on each rebind, keystroke and incremental photo change, and gates the save. Photo uploads
 * and deletions go through the presenter. Their results come back through the ProfileUploadView
 * callbacks, which keep userBean.listImage and photoAdapter in step.
 */
package com.ixtadex.missu.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.adapter.InterestAdapter
import com.ixtadex.missu.adapter.PhotoAdapter
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.bean.ListImageBean
import com.ixtadex.missu.bean.ReportBean
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.event.EventHeadImage
import com.ixtadex.missu.bean.request.DeleteImgRequest
import com.ixtadex.missu.bean.request.UploadImgRequest
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.bean.response.UploadImgResponse
import com.ixtadex.missu.bean.response.UploadMyInfoResponse
import com.ixtadex.missu.listener.TitleBarListener
import com.ixtadex.missu.presenter.EditInforPresenter
import com.ixtadex.missu.presenter.contract.ProfileUploadView
import com.ixtadex.missu.utils.EventBusHelper
import com.ixtadex.missu.utils.ReportPicker
import com.ixtadex.missu.utils.ReportRepository
import com.ixtadex.missu.utils.StatusBarStyler
import com.ixtadex.missu.utils.TextWatcherUtils
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.view.titleBar.TitleBarShare
import com.ixtadex.missu.widget.imageselectutil.BigPreviewActivity
import com.ixtadex.missu.widget.imageselectutil.ImageSelectActivity
import com.ixtadex.missu.widget.mydialog.BaseDialog
import com.ixtadex.missu.widget.mydialog.EditListener
import com.ixtadex.missu.widget.mydialog.EditTextDialog
import com.ixtadex.missu.widget.mydialog.ListDialog
import com.ixtadex.missu.widget.mydialog.MultiSelectCallback
import com.ixtadex.missu.widget.mydialog.OnTipsClickListener
import com.ixtadex.missu.widget.mydialog.TipsDialog
import kotlinx.android.synthetic.main.activity_editinfo_layout.*

// ============== 编辑资料页面 ==============
class EditInformationActivity : BaseActivity<EditInforPresenter>(), ProfileUploadView, LoadingView {

    // Nullable, and every write uses a safe call, so with no "userBean" extra all edits are
    // dropped silently and the save sends null.
    private var userBean: UserBean? = null
    
    /**
     * 编辑次数（用于防止无效提交）
     */
    private var editCount = 0
    
    /**
     * 删除的照片位置
     */
    private var deletePosition = 0
    
    /**
     * 图片路径列表（用于大图预览）
     */
    private val imagePaths = ArrayList<String>()

    /**
     * 照片列表适配器
     */
    private val photoAdapter: PhotoAdapter by lazy { PhotoAdapter() }
    
    /**
     * 兴趣列表适配器
     */
    private val interestAdapter: InterestAdapter by lazy { InterestAdapter() }

    /**
     * 流式布局管理器
     */
    private val flexBoxLayoutManager: FlexboxLayoutManager by lazy { FlexboxLayoutManager(this) }

    // Inflated with no parent, so the root element's own layout_ attributes are not applied.
    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.activity_editinfo_layout, null)
    }

    override fun initEventAndData() {
        StatusBarStyler.applyStyleWithColor(this, true, R.color.white, true, false)
        // The second text labels the right title-bar button, which onRightClick treats as save.
        setTitleTexts(arrayOf(getString(R.string.Edit_Information), getString(R.string.Save)))

        // Each of these views is routed to onClick below.
        setClickListeners(
            edit_photo_add_im,
            edit_nick_name_rl,
            edit_height_rl,
            edit_weight_rl,
            edit_job_rl,
            edit_relation_rl,
            edit_inter_rl
        )

        // 获取传入的用户数据
        userBean = getExtraSerializable("userBean") as UserBean?
        
        setupListeners()
        // The monologue is bound as a hint, not as text, so the text watcher registered just
        // before does not fire here. After this first bind, editCount is 1.
        bindUserInfo(userBean)
    }

    // The presenter must be injected here before any listener or dialog callback uses it.
    override fun attachPresenter() {
        activityComponent.injectEditInformationActivity(this)
    }

    /**
     * 成员方法：初始化各种监听器及绑定
     */
    private fun setupListeners() {
        findViewById<TitleBarShare>(R.id.titlebar_bar).setOnTitleBarClickListener(object : TitleBarListener {
            override fun onRightClick(view: View?) {
                // This needs at least one change after the initial bind. For example, open the
                // page (count 1), then pick a height (count 2), and the save is allowed.
                if (editCount > 1) {
                    // The watcher has already copied every change into monologue. This line only
                    // re-applies non-empty text, so an emptied box keeps the empty string the
                    // watcher stored.
                    if (edit_about_edit_view.text.toString().isNotEmpty()) {
                        userBean?.monologue = edit_about_edit_view.text.toString()
                    }
                    // showMyInfo closes the page only when the response carries a user; otherwise
                    // the page stays open with the edits.
                    presenter.updateInfo(userBean)
                } else {
                    ToastUtils.show(getString(R.string.Edit_not))
                }
            }

            override fun onBackClick(view: View?) {
                finish()
            }
        })

        // Each change both counts as an edit and stores the text at once. A single keystroke after
        // opening therefore enables the save.
        TextWatcherUtils.addTextWatcher(edit_about_edit_view, object : TextWatcherUtils.TextWatcherCallback {
            override fun onTextChanged(str: String) {
                editCount++
                userBean?.let {
                    it.monologue = str
                }
            }
        })
    }

    // The numbers 1 to 4 are picker types; ReportPicker passes them back to onPicked.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.edit_photo_add_im -> openImageSelector()
            R.id.edit_nick_name_rl -> showNicknameDialog()
            R.id.edit_height_rl -> showOptionPicker(1)
            R.id.edit_weight_rl -> showOptionPicker(2)
            R.id.edit_job_rl -> showOptionPicker(3)
            R.id.edit_relation_rl -> showOptionPicker(4)
            R.id.edit_inter_rl -> showDispositionDialog()
        }
    }
    
    /**
     * 成员方法：打开图片选择器
     */
    private fun openImageSelector() {
        // Only one image can be chosen (see getMaxImageCount), and only the first path is
        // uploaded. The result arrives in showProfileImage.
        ImageSelectActivity.start(this, getMaxImageCount(), object : ImageSelectActivity.OnImageSelectListener {
            override fun onSelected(selectedPaths: MutableList<String>) {
                if (selectedPaths.isNotEmpty()) {
                    presenter.updatePhoto(
                        UploadImgRequest(
                            2,
                            selectedPaths[0],
                            App.getInstance().resolveLocale(true)
                        )
                    )
                }
            }
        })
    }

    /**
     * 成员方法：显示索取弹窗
     */
    private fun showDispositionDialog() {
        val dialogBuilder = ListDialog(this)
        // The limit equals the number of categories, so any subset, including all of them, can be
        // picked.
        dialogBuilder.setMaxCount(ReportRepository.getCategories().size)
        dialogBuilder.setTitle(getString(R.string.IWantTo))
        dialogBuilder.setItems(ReportRepository.getCategories())
        dialogBuilder.setCallback(object : MultiSelectCallback<Any> {
            override fun onConfirm(
                dialog: BaseDialog?,
                selectedData: HashMap<Int, Any>
            ) {
                // The selection replaces the old list rather than merging with it. Stored values
                // follow the map's iteration order, and nothing is stored if listDisposition is
                // null.
                userBean?.listDisposition?.clear()
                selectedData.values.forEach {
                    userBean?.listDisposition?.add((it as ReportBean).reportType)
                }
                // The rebind redraws the interest chips and counts as an edit.
                bindUserInfo(userBean)
            }
        })
        dialogBuilder.show()
    }

    /**
     * 成员方法：显示选择昵称弹窗
     */
    private fun showNicknameDialog() {
        val nicknameDialog = EditTextDialog(this)
        nicknameDialog.setTitle(getString(R.string.str_edit_info_c))
        nicknameDialog.setListener(object : EditListener {
            override fun onConfirm(str: String) {
                // Empty input is ignored. The nickname can't be cleared this way, and editCount is
                // unchanged.
                if (str.isNotEmpty()) {
                    userBean?.nickName = str
                    bindUserInfo(userBean)
                }
            }
        })
        nicknameDialog.show()
    }

    /**
     * 成员方法：显示选择器弹窗
     */
    private fun showOptionPicker(type: Int) {
        ReportPicker.showPicker(this, type, object : ReportPicker.ReportPickCallback {
            override fun onPicked(type: Int, value: String?) {
                // A null value means nothing was picked, and the profile is left untouched.
                value ?: return
                when (type) {
                    1 -> {
                        // This expects the picker to return digits for types 1 and 2. A
                        // non-numeric string would throw NumberFormatException.
                        userBean?.height = value.toInt()
                        bindUserInfo(userBean)
                    }
                    2 -> {
                        userBean?.weight = value.toInt()
                        bindUserInfo(userBean)
                    }
                    3 -> {
                        // The job is stored as the report type matched by its full label. Marital
                        // status below is matched by its short label instead.
                        userBean?.work = ReportRepository.getReportTypeByLabel(value)
                        bindUserInfo(userBean)
                    }
                    4 -> {
                        userBean?.maritalStatus = ReportRepository.getReportTypeByShortLabel(value)
                        bindUserInfo(userBean)
                    }
                }
            }
        })
    }


    /**
     * 成员方法：绑定用户数据
     */
    private fun bindUserInfo(userBean: UserBean?) {
        // Every call counts as an edit, including the first one from initEventAndData, so opening the page
        // leaves editCount at 1. Save (editCount > 1) therefore needs at least one later change or
        // keystroke.
        editCount++

        userBean?.let { bean ->

            // 初始化照片列表
            setupPhotos(bean.listImage)
            
            // 初始化兴趣列表
            setupInterests(ReportRepository.getCategoryLabels(bean.listDisposition))

            // 设置基本信息文本
            edit_nickname_tv.text = bean.nickName
            // Shows the number followed by the unit resource, e.g. 170 followed by the R.string.cm
            // text.
            edit_height_tv.text = bean.height.toString() + getString(R.string.cm)
            edit_weight_tv.text = bean.weight.toString() + getString(R.string.kg)

            // A value of 0 means nothing was chosen, shown as the non-selected text.
            if (bean.work != 0) {
                edit_job_tv.text = ReportRepository.getReportLabel(bean.work)
            } else {
                edit_job_tv.text = getString(R.string.non_selected)
            }

            // 根据婚姻状况显示对应文本
            if (bean.maritalStatus != 0) {
                edit_relationship_tv.text = ReportRepository.getShortReportLabel(bean.maritalStatus)
            } else {
                edit_relationship_tv.text = getString(R.string.non_selected)
            }
            
            if (bean.monologue.isNotEmpty()) {
                // Shown as a hint, so the box starts empty. The stored monologue changes only when
                // the user types.
                edit_about_edit_view.hint = bean.monologue.toString()
            }
        }
    }

    /**
     * 成员方法：初始化兴趣列表
     */
    private fun setupInterests(interests: List<String>) {
        // Layout settings and the adapter are attached only when there are interests. The empty
        // branch still clears the adapter, so removed chips disappear.
        if (interests.isNotEmpty()) {
            flexBoxLayoutManager.apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.SPACE_AROUND
            }
            edit_interest_rlv?.apply {
                layoutManager = flexBoxLayoutManager
                adapter = interestAdapter
            }
            // Tapping any chip reopens the full multi-select dialog. Each bind re-registers this
            // listener.
            interestAdapter.setOnItemClickListener { adapter, view, position ->
                showDispositionDialog()
            }

            interestAdapter.setList(interests)
            // 隐藏提示文本
            edit_inter_tips_tv.visibility = View.GONE
        } else {
            // 显示提示文本
            edit_inter_tips_tv.visibility = View.VISIBLE
            interestAdapter.setList(interests)
        }
    }

    /**
     * 成员方法：初始化照片列表
     */
    private fun setupPhotos(photos: List<ListImageBean>) {
        // With an empty list nothing is attached. That is why showProfileImage falls back to a
        // full rebind when the adapter has no data.
        if (photos.isNotEmpty()) {
            // Photos scroll in a single horizontal row.
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            edit_photo_rlv?.apply {
                layoutManager = linearLayoutManager
                adapter = photoAdapter
            }
            
            photoAdapter.setOnItemClickListener { adapter, view, position ->
                previewPhoto(photoAdapter, position)
            }
            
            // The position is kept for showDeleteImgResult, which applies the removal only after
            // the server confirms. Returning true consumes the long press, so the click preview
            // does not also open.
            photoAdapter.setOnItemLongClickListener { adapter, view, position ->
                deletePosition = position
                showPhotoDeleteDialog(photoAdapter, position)
                true
            }
            
            photoAdapter.setList(photos)
        }
    }


    /**
     * 成员方法：预览图片
     */
    private fun previewPhoto(photoAdapter: PhotoAdapter, position: Int) {
        // The paths are rebuilt from the adapter on every preview, so they match the current order
        // after adds and removes.
        imagePaths.clear()
        val imageList = photoAdapter.data
        imageList.forEach {
            imagePaths.add(it.imageUrl)
        }
        // This equals position unless the same URL appears earlier. For [a, b, a] with position 2,
        // indexOf gives 0, and the preview opens on the first copy.
        BigPreviewActivity.start(this, imagePaths, imagePaths.indexOf(imagePaths[position]))
    }

    /**
     * 成员方法：显示删除图片弹窗
     */
    private fun showPhotoDeleteDialog(photoAdapter: PhotoAdapter, position: Int) {
        val builder = TipsDialog.Builder(this)
        builder.setTexts(getString(R.string.str_edit_info_w), getString(R.string.str_Settings_name_g), getString(R.string.str_Settings_name_h))
        builder.setListener(object : OnTipsClickListener {
            override fun onRightClick() {
                // Only the right button deletes. It sends the id of the photo at the position
                // captured when the dialog opened.
                presenter.deleteImage(DeleteImgRequest(photoAdapter.data[position].id.toString()))
            }
        })
        builder.show()
    }


    // The message is always shown. The head-image event is posted and the page closes only when a
    // user comes back.
    override fun showMyInfo(response: UploadMyInfoResponse?) {
        response?.run {
            ToastUtils.show(msg)
            if (response.user != null) {
                EventBusHelper.getInstance().post(EventHeadImage(1))
                finish()
            }
        }
    }

    override fun showDeleteImgResult(response: FireBaseTokenResponse?) {
        response?.run {
            ToastUtils.show(msg)
            if (isSucceed == 1) {
                // The same index is removed from userBean.listImage and from the adapter, so both
                // lists must keep the same order.
                userBean?.listImage?.removeAt(deletePosition)
                if (photoAdapter.data.isNotEmpty()) {
                    // An incremental removal skips bindUserInfo, so the edit is counted here
                    // instead.
                    editCount++
                    photoAdapter.remove(deletePosition)
                } else {
                    bindUserInfo(userBean)
                }
                EventBusHelper.getInstance().post(EventHeadImage(1))
            }
        }
    }

    // On success the image is appended to userBean.listImage. If photos are already shown it is
    // added to the adapter directly. Otherwise a full rebind runs, because setupPhotos attaches
    // the adapter only for a non-empty list.
    override fun showProfileImage(response: UploadImgResponse?) {
        response?.run {
            ToastUtils.show(msg)
            if (isSucceed == 1 && image != null) {
                userBean?.listImage?.add(image)
                if (photoAdapter.data.isNotEmpty()) {
                    editCount++
                    photoAdapter.addData(image)
                } else {
                    bindUserInfo(userBean)
                }
                EventBusHelper.getInstance().post(EventHeadImage(1))
            }
        }
    }

    // The failure callbacks change nothing: userBean, the lists and editCount stay as they were,
    // and no message is shown here.
    override fun onMyInfoFailed() {

    }

    override fun onImageUploadFailed() {

    }

    override fun onDeleteImgFailed() {

    }

    /**
     * 成员方法：获取最大图片选择数量
     */
    private fun getMaxImageCount(): Int {
        // One image per selection matches the upload of only selectedPaths[0] in
        // openImageSelector.
        return 1
    }

    override fun isShowLoading(): Boolean {
        return true
    }

}
