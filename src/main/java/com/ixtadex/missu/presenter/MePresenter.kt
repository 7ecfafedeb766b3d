/*
 * Fetches the current user's profile, passes it to the view, and copies the VIP flag from the
 * reply into the app's cached login info, which is then written back to preferences as JSON. The
 * network call goes through RxJava like the other presenters, while the cache update runs in a
 * coroutine on Dispatchers.IO inside the presenter's own MainScope. detachView cancels that scope
 * after the base presenter's cleanup.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.App
import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.NullBean
import com.ixtadex.missu.bean.response.MyUserResponse
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.MeInfoPresenterHolder
import com.ixtadex.missu.presenter.contract.MeInfoView
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.utils.prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MePresenter(private val apiService: ApiService)
    : BasePresenter<MeInfoView>(), MeInfoPresenterHolder, CoroutineScope {

    /**
     * A MainScope backs coroutineContext, so a plain launch from this class runs in this scope.
     */
    private val scope = MainScope()

    override val coroutineContext get() = scope.coroutineContext
    fun loadUser() {
        val request = NullBean()
        val body = PostJsonBody.create(JsonUtils.toJson(request))
        val subscription = apiService.myInfo(body)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                val result = JsonUtils.fromJson(it, MyUserResponse::class.java)
                view.run { linkMeData(result) }
                // The cache update starts only after the view has received the data; if result or
                // its user is null, the coroutine returns without touching the cache.
                setNewUser(result)
            }, {
                view.meDataFailed()
            })
        addSubscription(subscription)
    }

    // Copies the VIP flag into the cached login info and stores it again, off the main thread.
    private fun setNewUser(me: MyUserResponse?) {
        launch(Dispatchers.IO) {
            val user = me?.user ?: return@launch
            App.getInstance().userInfo?.let {
                it.user?.let {
                    it.isVipUser = user.isVipUser
                }
            }

            // The whole cached userInfo is serialized again, so its other fields are stored as
            // they are in memory at this moment.
            AppPreferences.getInstance().setLoginResponse(JsonUtils.toJson(App.getInstance().userInfo))
        }
    }

    override fun detachView() {
        super.detachView()
        cancel()
    }
}
