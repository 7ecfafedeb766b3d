/*
 * Declares a presenter with no view type and no methods of its own.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.presenter.contract.ObjectPresenterHolder

class NoopPresenter(apiService: ApiService) : BasePresenter<Any>(), ObjectPresenterHolder
