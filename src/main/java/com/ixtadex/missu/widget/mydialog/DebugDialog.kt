/*
 * A dialog builder whose content is filled in at construction with app details: product, version
 * name and code, channel index, server URL string and package name. Any click routed to onClick
 * dismisses it.
 */
package com.ixtadex.missu.widget.mydialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.viewbinding.AppInfoBinding

/**
 * Shows the build and server facts of the running app. A tap anywhere closes it.
 */
class DebugDialog(context: Context) : BaseDialog.Builder<DebugDialog>(context) {

    init {
        val binding = AppInfoBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root
        val app = App.getInstance()
        binding.tvProduct.text = app.product
        binding.tvVersionName.text = app.versionName
        // The version code is read from the package manager for the app's own package.
        binding.tvCode.text = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        binding.tvQdh.text = app.channelIndex.toString()
        binding.tvUrl.text = getString(R.string.server_url)
        binding.tvBm.text = context.packageName
        setClickListeners(binding.root)
    }

    /**
     * Dismisses no matter which view was clicked.
     */
    override fun onClick(v: View) {
        dismiss()
    }
}
