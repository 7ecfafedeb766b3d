/*
 * Shows the logged-in account and password, with buttons that copy each value to the clipboard.
 * Both values are read from the login info in AppPreferences once, when the dialog is built, and
 * that same snapshot feeds the labels and the copy actions. Every click goes through the
 * overridden dismiss, so the dialog closes and onCancel runs before any copy.
 */
package com.ixtadex.missu.widget.mydialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse
import com.ixtadex.missu.utils.ToastUtils
import com.ixtadex.missu.utils.prefs.AppPreferences

class UserInfoDialog(context: Context) : BaseDialog.Builder<UserInfoDialog>(context) {

    private var listener: UserInfoListener? = null
    /**
     * The as cast requires the stored login info to be a ReturnUserInfoResponse, and anything
     * else, including null, makes construction throw.
     */
    private val loginInfo = AppPreferences.getInstance().loginUserInfo as ReturnUserInfoResponse

    private val breakIm: ImageView
    private val idTv: TextView
    private val passwordTv: TextView
    private val idCopyTv: TextView
    private val passwordCopyTv: TextView

    init {
        setContentView(R.layout.dialog_login_info)
        setTheme(R.style.TipsDialogTheme)

        breakIm = findViewById(R.id.dialog_user_break_im)
        idTv = findViewById(R.id.dialog_id_tv)
        passwordTv = findViewById(R.id.dialog_pass_tv)
        idCopyTv = findViewById(R.id.dialog_id_copy_tv)
        passwordCopyTv = findViewById(R.id.dialog_pass_copy_tv)

        setClickListeners(breakIm, idCopyTv, passwordCopyTv)
    }

    /**
     * A null user leaves both labels with the text the layout gives them.
     */
    fun setUser(user: UserBean?): UserInfoDialog {
        showUserInfo(user)
        return this
    }

    // Puts the text on the clipboard and confirms with a toast
    @SuppressLint("WrongConstant")
    private fun copyToClipboard(content: String) {
        val clipboardManager = context
            .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText("text", content)
        // If the service is not a ClipboardManager, nothing is copied but the toast still shows.
        clipboardManager?.setPrimaryClip(clipData)
        ToastUtils.show(getString(R.string.user_info_copied))
    }

    // The shown values come from the stored login info, not from the given user
    @SuppressLint("SetTextI18n")
    private fun showUserInfo(user: UserBean?) {
        if (user == null) return
        // A null user or account in loginInfo is rendered as the literal text null after the
        // label.
        idTv.text = "${getString(R.string.user_info_account)}${loginInfo.user?.account}"
        passwordTv.text = "${getString(R.string.user_info_password)}${loginInfo.user?.password}"
    }

    /**
     * Reports cancel on every dismissal, including the ones onClick triggers.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onCancel()
    }

    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.dialog_user_break_im -> listener?.onCancel()
            // Calling toString on a null account yields the string "null", which is then copied.
            R.id.dialog_id_copy_tv -> copyToClipboard(loginInfo.user?.account.toString())
            R.id.dialog_pass_copy_tv -> copyToClipboard(loginInfo.user?.password.toString())
        }
    }
}
