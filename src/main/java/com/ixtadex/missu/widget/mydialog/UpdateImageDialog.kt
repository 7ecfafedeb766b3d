/*
 * Builds a dialog that shows a user's avatar and offers two tappable views, one to update the
 * image and one to break off. Both are reported through an AvatarUpdateListener. Each tap
 * dismisses the dialog before the listener is called. setUser only loads the avatar picture.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.widget.HexagonImageView

class UpdateImageDialog internal constructor(context: Context) :
    BaseDialog.Builder<UpdateImageDialog>(context) {

    private val updateImageText: TextView
    private val headImage: HexagonImageView
    private val breakLayout: RelativeLayout
    private var listener: AvatarUpdateListener? = null


    init {
        setContentView(R.layout.layout_update_image)
        setAnimStyle(R.style.TransparentDialog)
        setCancelable(false)
        updateImageText = findViewById(R.id.update_image_tv)
        headImage = findViewById(R.id.update_head_image)
        breakLayout = findViewById(R.id.update_break_im)

        setClickListeners(updateImageText, breakLayout)

    }

    fun setListener(listener: AvatarUpdateListener): UpdateImageDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        dismiss()
        // The listener is optional, so without one a tap only dismisses the dialog.
        when (v.id) {
            R.id.update_break_im -> listener?.onBreak()
            R.id.update_image_tv -> listener?.onUpdateImage()
        }
    }

    /**
     * A null user leaves the avatar view untouched. A user with no image passes a null URL on to
     * ImageLoader.
     */
    fun setUser(user: UserBean?): UpdateImageDialog {
        if (user == null) return this
        ImageLoader.getInstance().loadImage(context, headImage, user.image?.imageUrl)
        return this
    }
}
