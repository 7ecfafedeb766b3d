/*
 * Loads the block list and cancels single blocks through the API, turning each JSON reply into a
 * typed response for the attached view. Each call serializes its request object into a JSON POST
 * body, runs it through the shared scheduler transformer, and hands the subscription to
 * addSubscription. Only cancelBlock wraps its call in showLoading and hidLoading, and it carries
 * the list position through to the view.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.request.CancelBlackListRequest
import com.ixtadex.missu.bean.response.BlockListResponse
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.BlockListPresenterHolder
import com.ixtadex.missu.presenter.contract.BlockListView
import com.ixtadex.missu.utils.JsonUtils

class BlockListPresenter constructor(private val apiService: ApiService) : BasePresenter<BlockListView>(),
    BlockListPresenterHolder {

    /**
     * Success parses the reply into BlockListResponse for showBlockList; on error only
     * onBlockListFailed is called, without the error value.
     */
    fun loadBlockList(blockListRequest: BlockListRequest) {
        val body = PostJsonBody.create(JsonUtils.toJson(blockListRequest))
        val subscription = apiService.selectBlackList(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val result = JsonUtils.fromJson(it, BlockListResponse::class.java)
                view.run { showBlockList(result) }
            }, {
                view.run { onBlockListFailed() }
            })
        addSubscription(subscription)
    }

    /**
     * position is not sent to the server; it only travels to showUnblockResult so the view knows
     * which row was unblocked.
     */
    fun cancelBlock(cancelBlackListRequest: CancelBlackListRequest, position: Int) {
        val body = PostJsonBody.create(JsonUtils.toJson(cancelBlackListRequest))
        view.showLoading()
        val subscription = apiService.cancelBlackList(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                // The cancel response is parsed as FireBaseTokenResponse and reported through
                // showUnblockResult.
                val result = JsonUtils.fromJson(it, FireBaseTokenResponse::class.java)
                view.run {
                    hidLoading()
                    showUnblockResult(result, position)
                }
            }, {
                view.run {
                    // A failed unblock reports through the same onBlockListFailed callback as
                    // loadBlockList, and hides loading after that callback, not before it.
                    onBlockListFailed()
                    hidLoading()
                }
            })
        addSubscription(subscription)
    }
}
