/*
 * Backs a user profile screen with two calls: loadUserInfo fetches a user's details and sayHello
 * sends a greeting request. Both serialize the request into a JSON POST body, parse the reply into
 * a typed response, and register the subscription with addSubscription. Only sayHello shows a
 * loading indicator, which it hides on both success and failure before the result callback.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.request.SayhelloRequest
import com.ixtadex.missu.bean.request.UserInfoRequest
import com.ixtadex.missu.bean.response.SpSayHelloResponse
import com.ixtadex.missu.bean.response.UserInfoResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.HelloUserPresenterHolder
import com.ixtadex.missu.presenter.contract.HelloUserView
import com.ixtadex.missu.utils.JsonUtils

class UserInfoPresenter constructor(private val apiService: ApiService) : BasePresenter<HelloUserView>(),
    HelloUserPresenterHolder {

    fun loadUserInfo(userInfoRequest: UserInfoRequest) {
        val body = PostJsonBody.create(JsonUtils.toJson(userInfoRequest))
        val subscription = apiService.userInfo(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val result = JsonUtils.fromJson(it, UserInfoResponse::class.java)
                view.run { showUserInfo(result) }
            }, {
                // A failed lookup is reported to the view as onEmptyData, not through a dedicated
                // error callback.
                view.run { onEmptyData() }
            })
        addSubscription(subscription)
    }

    /**
     * Unlike loadUserInfo, this call brackets the request with showLoading and hidLoading.
     */
    fun sayHello(request: SayhelloRequest) {
        val body = PostJsonBody.create(JsonUtils.toJson(request))
        view.showLoading()
        val subscription = apiService.sayHello(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val result = JsonUtils.fromJson(it, SpSayHelloResponse::class.java)
                view.run { hidLoading()
                    showSayHello(result)
                }
            }, {
                view.run {
                    hidLoading()
                    onHelloFailed()
                }
            })
        addSubscription(subscription)
    }
}
