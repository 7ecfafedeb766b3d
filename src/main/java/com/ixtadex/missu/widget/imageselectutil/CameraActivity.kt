/*
 * Launches ACTION_IMAGE_CAPTURE as soon as it starts, without an output URI, so the camera returns
 * only a small bitmap in the "data" extra. onActivityResult writes that bitmap as a JPEG into the
 * cache directory and finishes.
 */
package com.ixtadex.missu.widget.imageselectutil

import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import com.ixtadex.missu.base.BaseActivity
import com.ixtadex.missu.widget.imageselectutil.presenter.CameraPresenter
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a photo with the system camera and returns the saved file's path as the "path" result.
 */
class CameraActivity : BaseActivity<CameraPresenter>() {

    /**
     * An empty View is the whole content; the screen only hosts the camera request.
     */
    override fun createContentView(): View = View(this)

    override fun attachPresenter() {
        getActivityComponent().injectCameraActivity(this)
    }

    override fun initEventAndData() {
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the result check; a cancelled capture carries no data and gives null.
        val bitmap = data?.extras?.get("data") as Bitmap?
        if (resultCode == RESULT_OK && bitmap != null) {
            // A millisecond timestamp in the name keeps successive photos from overwriting each
            // other.
            val file = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
            // use closes the stream even if compress throws; 100 is the highest JPEG quality.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            setResult(RESULT_OK, Intent().putExtra("path", file.absolutePath))
        }
        // Finishes in every case; when no photo was saved, no result is set and the caller gets
        // RESULT_CANCELED.
        finish()
    }
}
