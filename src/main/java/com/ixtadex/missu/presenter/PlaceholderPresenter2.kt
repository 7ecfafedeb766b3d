package com.ixtadex.missu.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.presenter.contract.ObjectPresenterBinding

// Makes no requests; the ApiService argument is not kept.
class PlaceholderPresenter2(apiService: ApiService) : BasePresenter<Any>(), ObjectPresenterBinding
