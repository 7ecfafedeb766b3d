/*
 * Sends a logout request with an empty NullBean body and reports the parsed result or the failure
 * to the attached view. A loading indicator is shown for the whole call, and the subscription goes
 * to addSubscription like in the other presenters.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.NullBean
import com.ixtadex.missu.bean.response.FireBaseTokenResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.FirebaseTokenPresenterHolder
import com.ixtadex.missu.presenter.contract.FirebaseTokenView
import com.ixtadex.missu.utils.JsonUtils

class FirebaseTokenPresenter constructor(private val apiService: ApiService) : BasePresenter<FirebaseTokenView>(),
    FirebaseTokenPresenterHolder {

    fun logout() {
        val request = NullBean()
        val body = PostJsonBody.create(JsonUtils.toJson(request))
        // Loading is shown before the request starts and is hidden in both the success and error
        // branches, before the result callback runs.
        view.showLoading()
        val subscription = apiService.logout(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val result = JsonUtils.fromJson(it, FireBaseTokenResponse::class.java)
                view.run {
                    hidLoading()
                    showLogoutResult(result)
                }
            }, {
                view.run {
                    hidLoading()
                    onLogoutFailed()
                }
            })
        addSubscription(subscription)
    }
}
