/*
 * Packs upload payloads into OkHttp multipart bodies: buildFileBody wraps one file as a form-data
 * part, and buildJsonBody wraps the JSON text of a new NullBean as a single part. Both presenters
 * below call buildFileBody before uploading an image.
 */
package com.ixtadex.missu.http

import com.ixtadex.missu.bean.NullBean
import com.ixtadex.missu.utils.JsonUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.IOException
import java.net.URLEncoder

object MultipartBodyBuilder {

    @Throws(IOException::class)
    fun buildFileBody(file: File, fileKey: String): RequestBody {
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData(
            fileKey, URLEncoder.encode(file.name, "UTF-8"), fileBody
        )
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addPart(part)
        return builder.build()
    }

    fun buildJsonBody(): RequestBody {
        val request = JsonUtils.toJson(NullBean())
        val part = MultipartBody.Part.create(
            RequestBody.create(MediaType.parse("multipart/form-data"), request)
        )
        // No type is set here, so the builder keeps OkHttp's default multipart/mixed, unlike the
        // FORM type set in buildFileBody.
        val builder = MultipartBody.Builder()
        builder.addPart(part)
        return builder.build()
    }
}
