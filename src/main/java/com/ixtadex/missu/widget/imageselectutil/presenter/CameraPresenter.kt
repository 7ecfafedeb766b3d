package com.ixtadex.missu.widget.imageselectutil.presenter

import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.http.api.ApiService

// Makes no requests; the ApiService argument is not kept.
class CameraPresenter(mRetrofitHelper: ApiService) : BasePresenter<Any>()
