/*
 * Uploads a chosen avatar image. uploadImg compresses the file on a background coroutine, then
 * switches to the main thread, where uploadAvatar builds a multipart request with extra form
 * fields and sends it through the ApiService. The outcome reaches the UploadImgView through its
 * result or failure callback. detachView cancels the presenter's coroutine scope, so work still
 * pending at detach stops.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.App
import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.request.UploadImgRequest
import com.ixtadex.missu.bean.response.UploadImgResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.MultipartBodyBuilder
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.UploadImgPresenterHolder
import com.ixtadex.missu.presenter.contract.UploadImgView
import com.ixtadex.missu.utils.compress.FileCompressUtil
import com.ixtadex.missu.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

class AvatarPresenter(private val apiService: ApiService) :
    BasePresenter<UploadImgView>(),
    UploadImgPresenterHolder, CoroutineScope by MainScope() {

    fun uploadImg(request: UploadImgRequest) {
        // Compression runs on Dispatchers.Default. The nested launch is a child of this coroutine,
        // so cancelling the presenter's scope also stops the upload step before it starts.
        launch(Dispatchers.Default) {
            val compressedPath = FileCompressUtil.compress(request.file)
            val compressedFile = File(compressedPath)

            // 在主线程显示Loading并启动上传
            launch(Dispatchers.Main) {
                uploadAvatar(request, compressedFile)
            }
        }
    }

    private fun uploadAvatar(request: UploadImgRequest, file: File) {
        val mp = MultipartBodyBuilder.buildFileBody(file, "file")
        // Every field value must be a String, so isMain is converted with toString() and
        // platformInfo is serialized to JSON.
        val fields = HashMap<String, String>()
        fields["isMain"] = request.isMain.toString()
        fields["localeLanguage"] = request.localeLanguage
        fields["platformInfo"] = JsonUtils.toJson(App.getInstance().platformInfo)

        // Loading is shown before subscribing, and both the success and error callbacks call
        // hidLoading before they report to the view.
        view.showLoading()
        addSubscription(apiService.uploadImg(mp, fields)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ result ->
                val resp = JsonUtils.fromJson(result, UploadImgResponse::class.java)
                view.hidLoading()
                view.showUploadImg(resp)
            }, {
                view.hidLoading()
                view.onUploadFailed()
            }))
    }

    override fun detachView() {
        super.detachView()
        // Cancelling after the base detach keeps a compression that is still pending from going on
        // to launch uploadAvatar.
        cancel() // 取消协程
    }

}
