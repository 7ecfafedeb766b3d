package com.ixtadex.missu.utils.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.ixtadex.missu.App
import java.io.File
import java.io.FileOutputStream

object FileCompressUtil {

    private const val MAX_SIDE = 1280
    private const val QUALITY = 80

    /**
     * Writes the image halved while its long side stays at least 1280 px, upright and as an 80%
     * JPEG into the cache folder, and returns the new file's path. A file that is not a readable
     * image is returned as it was.
     */
    fun compress(path: String?): String {
        if (path == null) return ""
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        var bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return path

        val rotation = ExifInterface(path).rotationDegrees
        if (rotation != 0) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        }
        val out = File(App.getInstance().cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out.absolutePath
    }
}
