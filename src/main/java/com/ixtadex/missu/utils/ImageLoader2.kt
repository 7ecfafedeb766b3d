/*
 * Loads a URL into an ImageView through Glide, either center-cropped with all four corners rounded
 * and a default drawable shown while loading or on failure, or just center-cropped with no disk
 * cache. Both methods first clear the view's earlier Glide request and then start a new one with a
 * cross-fade. When no context is given, they use the application object.
 */
package com.ixtadex.missu.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.ixtadex.missu.App
import com.ixtadex.missu.R
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object ImageLoader2 {
    fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) {
        // A null view ends the call before any request starts.
        if (imageView == null) return

        // Clearing first cancels any load still pending for this view, so a slower earlier URL
        // cannot land after this one.
        Glide.with(context ?: App.getInstance()).clear(imageView)

        // DATA keeps only the fetched source on disk, so the crop and corners are redone on each
        // load. A null url shows the error drawable because no fallback drawable is set.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.yuanfen_img_default)
            .error(R.drawable.yuanfen_img_default)

        Glide.with(context ?: App.getInstance())
            .load(url)
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    radius,
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .transition(DrawableTransitionOptions().crossFade())
            .apply(options)
            .into(imageView)
    }

    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (imageView == null) return

        Glide.with(context ?: App.getInstance()).clear(imageView)

        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        Glide.with(context ?: App.getInstance())
            .load(url)
            .transform(CenterCrop())
            .transition(DrawableTransitionOptions().crossFade())
            .apply(options)
            .into(imageView)
    }
}
