/*
 * An AppCompatDialog subclass plus a generic Builder that the other dialogs extend to configure
 * and show it. Setters store values and return the builder cast to B, so chained calls keep the
 * subclass's type. show creates the dialog from the stored values on its first call and reuses it
 * afterwards. Subclasses set contentView in their init blocks and look up views there before any
 * dialog exists.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import com.ixtadex.missu.base.view.LoadingView

/**
 * The dialog every builder in this package shows. The builder keeps the content view and the
 * settings, and creates the dialog on the first show.
 */
open class BaseDialog(context: Context, @StyleRes themeResId: Int) : AppCompatDialog(context, themeResId) {

    /**
     * fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnDismissListener {
        fun onDismiss(dialog: BaseDialog?)
    }

    fun interface OnReportListener {
        fun onReport(dialog: BaseDialog?)
    }

    /**
     * B is the concrete builder type; the unchecked casts to B hold only when a subclass names
     * itself as B, as DebugDialog does.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class Builder<B : Builder<B>>(val context: Context) : LoadingView {
        /**
         * Must be set before show or findViewById, since both dereference it with !!.
         */
        var contentView: View? = null
        /**
         * Null until the first show, so dismiss before that does nothing.
         */
        var dialog: BaseDialog? = null
            private set
        private var themeResId = 0
        private var animStyle = 0
        private var cancelable = true
        private var onDismissListener: OnDismissListener? = null

        fun setContentView(@LayoutRes id: Int): B {
            // Inflating against a throwaway FrameLayout, with attachToRoot false, applies the
            // root's layout attributes without attaching it anywhere.
            contentView = LayoutInflater.from(context).inflate(id, FrameLayout(context), false)
            return this as B
        }

        fun setTheme(@StyleRes id: Int): B {
            themeResId = id
            return this as B
        }

        fun setAnimStyle(@StyleRes id: Int): B {
            animStyle = id
            return this as B
        }

        fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            return this as B
        }

        fun setOnDismissListener(listener: OnDismissListener?): B {
            onDismissListener = listener
            return this as B
        }

        /**
         * Reads from contentView rather than the dialog, so it works inside subclass init blocks.
         */
        fun <V : View> findViewById(@IdRes id: Int): V = contentView!!.findViewById(id)

        fun getString(@StringRes id: Int): String = context.getString(id)

        open fun show() {
            // Settings are applied only when the dialog is first created; setters called after the
            // first show have no effect on it.
            val d = dialog ?: BaseDialog(context, themeResId).also {
                it.setContentView(contentView!!)
                it.setCancelable(cancelable)
                // 0 means no style was chosen, leaving the theme's window animations.
                if (animStyle != 0) it.window?.setWindowAnimations(animStyle)
                // Hands listeners the builder's dialog, the same instance that was shown, instead
                // of the platform's DialogInterface argument.
                it.setOnDismissListener { _ -> onDismissListener?.onDismiss(dialog) }
                dialog = it
            }
            d.show()
        }

        open fun dismiss() {
            dialog?.dismiss()
        }
    }
}
