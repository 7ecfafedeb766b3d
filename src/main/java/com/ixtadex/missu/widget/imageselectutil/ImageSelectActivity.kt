/*
 * Lists the device's images newest first in a four-column grid, once read permission for images is
 * granted. Tapping an image toggles it in the selection, and reaching the maxSelect extra hands
 * the paths to the listener. The floating button starts CameraActivity instead, and a path it
 * returns is handed over as a one-item list. The listener lives in a static companion field that
 * start sets and onSelected clears after one call. start must therefore run before the activity is
 * created.
 */
package com.ixtadex.missu.widget.imageselectutil

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.utils.ImageLoader
import com.ixtadex.missu.viewbinding.ImageSelectBinding
import com.ixtadex.missu.widget.imageselectutil.presenter.ImageSelectPresenter

/**
 * Picks up to maxSelect photos from the gallery, or takes one with the camera (the button), and
 * hands their file paths to the listener given to start.
 */
class ImageSelectActivity : BaseActivity<ImageSelectPresenter>() {

    interface OnImageSelectListener {
        /**
         * Called at most once per start, with either the grid selection or a single camera path.
         */
        fun onSelected(imgList: MutableList<String>)
    }

    companion object {
        /**
         * Static, so it is shared by every instance; a second start replaces the earlier listener.
         */
        private var listener: OnImageSelectListener? = null

        fun start(context: Context, maxSelect: Int, listener: OnImageSelectListener) {
            // Stored here because an object listener cannot travel inside the Intent.
            this.listener = listener
            context.startActivity(Intent(context, ImageSelectActivity::class.java).putExtra("maxSelect", maxSelect))
        }
    }

    private val binding: ImageSelectBinding by ActivityViewBinding(ImageSelectBinding::class.java, this)
    /**
     * File paths from MediaStore, in the order the grid shows them.
     */
    private val images = ArrayList<String>()
    /**
     * Paths selected so far, in tap order; this same list is what the listener receives.
     */
    private val selected = ArrayList<String>()

    override fun createContentView(): View = binding.root

    override fun attachPresenter() {
        getActivityComponent().injectImageSelectActivity(this)
    }

    override fun initEventAndData() {
        setTitleTexts(arrayOf(getString(R.string.image_select_title)))
        binding.rvImageSelectList.layoutManager = GridLayoutManager(this, 4)
        binding.rvImageSelectList.adapter = imageAdapter
        binding.fabImageSelectFloating.setOnClickListener {
            startActivityForResult(Intent(this, CameraActivity::class.java), 1)
        }
        // From API level TIRAMISU on, image reads need READ_MEDIA_IMAGES; earlier levels use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        } else {
            // Loading then waits for onRequestPermissionsResult, which does not check the request
            // code.
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, matching the single permission requested; a denial leaves
        // the grid empty.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages()
        }
    }

    /**
     * Projects only the DATA column, the file path; if query returns null, ?.use skips the loop,
     * and otherwise it closes the cursor.
     */
    private fun loadImages() {
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")?.use {
            while (it.moveToNext()) {
                // Column 0 is DATA, the only projected column.
                images.add(it.getString(0))
            }
        }
        // Refreshes the whole grid once, after every row has been read.
        imageAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a capture that CameraActivity saved carries "path"; a cancelled capture leaves the
        // grid open. Request and result codes are not checked.
        data?.getStringExtra("path")?.let { onSelected(mutableListOf(it)) }
    }

    /**
     * Clearing the listener stops later taps or another instance from calling it again; finish
     * then closes the grid.
     */
    private fun onSelected(paths: MutableList<String>) {
        listener?.onSelected(paths)
        listener = null
        finish()
    }

    // A tap selects or unselects a photo; reaching maxSelect hands the selection over.
    private val imageAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each cell is a bare ImageView whose height is a quarter of the list's width, matching
        // the four columns, so cells come out about square.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 4)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = images[position]
            val image = holder.itemView as ImageView
            ImageLoader.getInstance().loadImage(this@ImageSelectActivity, image, path)
            // Set on every bind because recycled views keep the previous cell's alpha; selected
            // cells draw at half opacity.
            image.alpha = if (selected.contains(path)) 0.5f else 1f
            image.setOnClickListener {
                // remove returns false when the path was not selected, so one call both unselects
                // and decides whether to add.
                if (!selected.remove(path)) {
                    selected.add(path)
                }
                // adapterPosition is read at tap time, because the position captured at bind can
                // be stale.
                notifyItemChanged(holder.adapterPosition)
                // A missing extra defaults to 1, so one tap hands over one image; with maxSelect
                // 3, the third selected image triggers the hand-over.
                if (selected.size >= intent.getIntExtra("maxSelect", 1)) {
                    onSelected(selected)
                }
            }
        }

        override fun getItemCount(): Int = images.size
    }
}
