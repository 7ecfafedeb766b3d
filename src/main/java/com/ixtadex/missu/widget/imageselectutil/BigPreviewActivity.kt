/*
 * Shows one ImageView per URL passed in the Intent, in a ViewPager that opens at the given index.
 * A circle indicator appears only when there is more than one image. start builds the Intent, and
 * initEventAndData reads it back. initEventAndData also installs a PagerAdapter that creates each
 * page's view and removes it again.
 */
package com.ixtadex.missu.widget.imageselectutil

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.viewbinding.ImagePreviewBinding

/**
 * Full-screen photos to swipe through, opened at index; a tap closes it.
 */
class BigPreviewActivity : BaseActivity<BasePresenter<Any>>() {

    companion object {
        fun start(context: Context, url: String?) {
            // The single URL becomes a one-item list opened at index 0; a null URL is replaced so
            // the list still has one entry.
            start(context, arrayListOf(url ?: ""), 0)
        }

        fun start(context: Context, urls: ArrayList<String>, index: Int) {
            // The "urls" and "index" keys must match the ones read in initEventAndData.
            context.startActivity(Intent(context, BigPreviewActivity::class.java).putStringArrayListExtra("urls", urls).putExtra("index", index))
        }
    }

    private val binding: ImagePreviewBinding by ActivityViewBinding(ImagePreviewBinding::class.java, this)

    override fun createContentView(): View = binding.root

    override fun initEventAndData() {
        // A missing list gives an empty adapter with no pages.
        val urls = intent.getStringArrayListExtra("urls") ?: arrayListOf()
        binding.vpImagePreviewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            // Each page's key object is the ImageView that instantiateItem returns.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            // Loading goes through ImageLoader; tapping any page finishes the activity.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(container.context)
                ImageLoader.getInstance().loadImage(this@BigPreviewActivity, image, urls[position])
                image.setOnClickListener { finish() }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The cast holds because the key object is the view that was added in
                // instantiateItem.
                container.removeView(obj as View)
            }
        }
        // Set after the adapter so the pages exist; ViewPager clamps an index past the last page.
        binding.vpImagePreviewPager.currentItem = intent.getIntExtra("index", 0)
        // The text indicator is always hidden; only the circle indicator can show.
        binding.tvImagePreviewIndicator.visibility = View.GONE
        if (urls.size > 1) {
            binding.ciImagePreviewIndicator.setViewPager(binding.vpImagePreviewPager)
        } else {
            binding.ciImagePreviewIndicator.visibility = View.GONE
        }
    }
}
