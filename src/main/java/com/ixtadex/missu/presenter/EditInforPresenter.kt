/*
 * Saves edits to the user's profile. updateInfo copies a UserBean into a JSON request, updatePhoto
 * compresses and uploads a picture, and deleteImage posts a JSON request that removes one. Each
 * request shows loading on the ProfileUploadView, runs through RxSchedulers, and ends in that
 * view's matching result or failure callback, each after hidLoading. The photo path follows
 * AvatarPresenter: it compresses on Dispatchers.Default and then launches the upload on
 * Dispatchers.Main inside this presenter's scope. detachView cancels that scope.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.App
import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.request.DeleteImgRequest
import com.ixtadex.missu.bean.request.UploadImgRequest
import com.ixtadex.missu.bean.request.UploadMyInfoRequest
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.bean.response.UploadImgResponse
import com.ixtadex.missu.bean.response.UploadMyInfoResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.MultipartBodyBuilder
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.ProfileUploadPresenterHolder
import com.ixtadex.missu.presenter.contract.ProfileUploadView
import com.ixtadex.missu.utils.compress.FileCompressUtil
import com.ixtadex.missu.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

class EditInforPresenter(private val apiService: ApiService) :
    BasePresenter<ProfileUploadView>(),
    ProfileUploadPresenterHolder,
    CoroutineScope by MainScope() {  // 协程作用域

    /**
     * With a null bean, every copied field is null except height and weight. Those two become the
     * text "null", because toString() is called on a nullable value. A numeric height of 170 gives
     * "170".
     */
    fun updateInfo(bean: UserBean?) {
        val upMyInfo = UploadMyInfoRequest()
        upMyInfo.nickName = bean?.nickName
        upMyInfo.height = bean?.height.toString()
        upMyInfo.weight = bean?.weight.toString()
        upMyInfo.work = bean?.work
        upMyInfo.maritalStatus = bean?.maritalStatus
        // Each disposition item is turned into its toString() text in a new ArrayList. A null bean
        // or a null list leaves listDisposition null.
        upMyInfo.listDisposition = bean?.listDisposition?.mapTo(ArrayList()) { it.toString() }
        upMyInfo.monologue = bean?.monologue
        view.showLoading()
        // The whole request object is serialized to JSON and wrapped in a PostJsonBody as the
        // request body.
        val requestBody: PostJsonBody = PostJsonBody.create(JsonUtils.toJson(upMyInfo))
        addSubscription(apiService.uploadMyInfo(requestBody)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ s ->
                val resp = JsonUtils.fromJson(s, UploadMyInfoResponse::class.java)
                view.hidLoading()
                view.showMyInfo(resp)
            }, {
                view.hidLoading()
                view.onMyInfoFailed()
            }))
    }

    fun updatePhoto(request: UploadImgRequest?) {
        // A null request does nothing: there is no compression, no loading indicator and no
        // callback to the view.
        if (request != null) {
            launch(Dispatchers.Default) { // 在协程中执行压缩操作
                val compressedPath = compressFile(request)
                val compressedFile = File(compressedPath)

                // 在主线程显示Loading并启动上传
                launch(Dispatchers.Main) {
                    // The inner launch is a child of the compression coroutine, so cancelling the
                    // scope before it starts keeps uploadFile from running.
                    uploadFile(request, compressedFile)
                }
            }
        }
    }

    private fun uploadFile(request: UploadImgRequest?, file: File) {
        // This null check repeats the one in updatePhoto. When the call comes from there, request
        // is non-null here.
        if (request != null) {
            val mp = MultipartBodyBuilder.buildFileBody(file, "file")
            // These are the same string fields AvatarPresenter sends, placed beside the file part
            // named "file".
            val fields = HashMap<String, String>()
            fields["isMain"] = request.isMain.toString()
            fields["localeLanguage"] = request.localeLanguage
            fields["platformInfo"] = JsonUtils.toJson(App.getInstance().platformInfo)
            view.showLoading()
            addSubscription(apiService.uploadImg(mp, fields)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({ result ->
                    val resp = JsonUtils.fromJson(result, UploadImgResponse::class.java)
                    view.hidLoading()
                    view.showProfileImage(resp)
                }, {
                    view.hidLoading()
                    view.onImageUploadFailed()
                }))
        }
    }

    fun deleteImage(request: DeleteImgRequest?) {
        // The request is serialized to JSON as the body. The reply is parsed as
        // FireBaseTokenResponse and passed to showDeleteImgResult.
        val body = PostJsonBody.create(JsonUtils.toJson(request))
        view.showLoading()
        addSubscription(apiService.deleteImg(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ s ->
                val resp = JsonUtils.fromJson(s, FireBaseTokenResponse::class.java)
                view.hidLoading()
                view.showDeleteImgResult(resp)
            }, {
                view.hidLoading()
                view.onDeleteImgFailed()
            }))
    }

    override fun detachView() {
        super.detachView()
        // Cancelling after the base detach stops a running compression, or an upload coroutine
        // that has not started yet.
        cancel() // 取消协程
    }

    /**
     * This suspending wrapper forwards the request's file, or null when request is null, to
     * FileCompressUtil.compress and returns the path it gets back.
     */
    private suspend fun compressFile(request: UploadImgRequest?): String {
        return FileCompressUtil.compress(request?.file)
    }
}
