/*
 * Fetches the order list for the payment detail screen and hands the parsed PaymentResponse, or a
 * failure callback, to the view. The request is serialized into a JSON POST body, and the
 * subscription is registered through addSubscription.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.request.BlockListRequest
import com.ixtadex.missu.bean.response.PaymentResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.PaymentDetailPresenterHolder
import com.ixtadex.missu.presenter.contract.PaymentDetailView
import com.ixtadex.missu.utils.JsonUtils

class PaymentPresenter constructor(private val apiService: ApiService) : BasePresenter<PaymentDetailView>(),
    PaymentDetailPresenterHolder {

    /**
     * The request type is the same BlockListRequest used for the block and report lists; here it
     * is sent to selectOrderList.
     */
    fun loadPayments(paymentDetailRequest: BlockListRequest) {
        val body = PostJsonBody.create(JsonUtils.toJson(paymentDetailRequest))
        val subscription = apiService.selectOrderList(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val paymentResponse = JsonUtils.fromJson(it, PaymentResponse::class.java)
                view.run { showPayment(paymentResponse) }
            }, {
                view.run { onPaymentFailed() }
            })
        addSubscription(subscription)
    }
}
