/*
 * Loads the "find" user list, caches it in the local Room database and passes results to the
 * attached FindView. Network calls go through ApiService as RxJava subscriptions registered with
 * addSubscription, and database work runs in coroutines on the presenter's MainScope. loadFindData
 * is the entry point: page one may be served from the cache, and a cache miss falls back to the
 * network. A successful first-page network load replaces the cached rows for that country and sex
 * flag. detachView cancels the scope, so coroutine work still in flight is dropped after detach.
 */
package com.ixtadex.missu.presenter

import com.ixtadex.missu.App
import com.ixtadex.missu.base.BasePresenter
import com.ixtadex.missu.bean.CountryListBean
import com.ixtadex.missu.bean.UserBean
import com.ixtadex.missu.bean.request.FindListRequest
import com.ixtadex.missu.bean.request.SayhelloRequest
import com.ixtadex.missu.bean.response.FindDataResponse
import com.ixtadex.missu.bean.response.SpSayHelloResponse
import com.ixtadex.missu.db.room.bean.FindDataEntity
import com.ixtadex.missu.http.api.ApiService
import com.ixtadex.missu.http.PostJsonBody
import com.ixtadex.missu.http.RxSchedulers
import com.ixtadex.missu.presenter.contract.FindPresenterHolder
import com.ixtadex.missu.presenter.contract.FindView
import com.ixtadex.missu.utils.JsonUtils
import com.ixtadex.missu.utils.LogUtils
import com.ixtadex.missu.utils.ReportRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The class is a CoroutineScope through MainScope, so a bare launch runs on the main dispatcher;
 * every background step here switches to Dispatchers.Default explicitly.
 */
class FindPresenter constructor(private val apiService: ApiService) :
    BasePresenter<FindView>(),
    FindPresenterHolder, CoroutineScope by MainScope() {

    /**
     * Serializes the request as a JSON body, parses the raw response into FindDataResponse and
     * hands it to the view; failures only log and call linkFindDataFailure.
     */
    private fun requestFindData(request: FindListRequest) {
        LogUtils.debug("findData", "dada111 \u8d70\u4e86\u8bf7\u6c42     "+request.pageNum)
        val body = PostJsonBody.create(JsonUtils.toJson(request))
        addSubscription(
            apiService.getCityPopularUser(body).compose(RxSchedulers.applySchedulers())
                .subscribe({
                    val findData =
                        JsonUtils.fromJson(it, FindDataResponse::class.java)
                    view?.linkFindData(findData)
                    // Only page one is written to the cache, so the cache holds at most the first
                    // page for each country and sex flag.
                    if(request.pageNum==1){
                        setDbFindData(findData,request)
                    }
                }, {
                    val message = it.message
                    LogUtils.debug("findData","findData"+message+"    "+it.localizedMessage)
                    view?.linkFindDataFailure()
                })
        )
    }

    override fun getCountryList(list: MutableList<CountryListBean>?) {

        // Sorting runs off the main thread, and the nested launch posts the sorted list back to
        // Main for the view.
        launch (Dispatchers.Default){
              val countries=  ReportRepository.sortCountries(list)
              launch(Dispatchers.Main){
                  view.reCountry(countries)
              }

        }


    }

    /**
     * Rebuilds a FindDataResponse from cached rows, copying only the fields that setDbFindData
     * stored, so any other user fields stay at the defaults of the new beans.
     */
    private fun selectDbData(request: FindListRequest) {
        LogUtils.debug("findData","dada111 \u8d70\u4e86\u6570\u636e\u5e93    "+request.pageNum+"   "+request.gender)
        launch (Dispatchers.Default){
            val dao=App.getInstance().database.findDataDao()
            val countryType = request.countryType
            val sexFlag = getSexFlag(request)
            val data = dao.queryByCountryAndSex(countryType, sexFlag)
            // An empty result means nothing is cached for this country and sex flag, which
            // triggers the network fallback below.
            if(data.isNotEmpty()){
                val response=FindDataResponse()
                val findList:MutableList<FindDataResponse.ListYuanfenbean> = mutableListOf()
                data.forEach {
                    val bean= FindDataResponse.ListYuanfenbean()
                    val userBeanBase=UserBean()
                    val userBeanAre=UserBean.AreaBean()
                    val userBeanImg=UserBean.ImageBean()

                    userBeanBase.onlineState=it.onlineState
                    userBeanBase.nickName=it.nickName
                    userBeanBase.vvBtnType=it.vvBtnType
                    userBeanBase.btnType=it.btnType
                    userBeanBase.id=it.id
                    userBeanBase.gender=it.gender
                    userBeanAre.countryId=it.countryId
                    userBeanAre.countryLogo=it.countryLogo
                    userBeanImg.imageUrl=it.imageUrl
                    userBeanImg.thumbnailUrl=it.thumbnailUrl
                    bean.userBase=userBeanBase
                    bean.userBase.area=userBeanAre
                    bean.userBase.image=userBeanImg
                    findList.add(bean)
                }
                launch(Dispatchers.Main){
                    response.listYuanfen=findList
                    view?.linkFindData(response)
                }

            }else{
                // nothing cached yet, fall back to the network request
                launch(Dispatchers.Main){
                    // The fallback is the network path, but requestFindData does not cache here
                    // unless pageNum is 1, which it always is on this path.
                    requestFindData(request)
                }
            }

        }

    }


    /**
     * A null item does nothing, and the view is not called. Otherwise, if any cached row for this
     * user id has type 3, btnType is forced to 3 before the item and the count are passed to the
     * view.
     */
    override fun updateButType(data: FindDataResponse.ListYuanfenbean?) {

        launch (Dispatchers.Default){
            if(data!=null){
                val dao=App.getInstance().database.findDataDao()
                val id = data.userBase.id
                 val count = dao.countByUserIdAndType(id, 3)
                if(count>0){
                    data.userBase.btnType=3
                }
                launch(Dispatchers.Main){
                    view.getUpdateButType(data,count)
                }

            }
        }
    }

    /**
     * Maps gender 1 to flag 0 and every other value to 1; for example, gender 2 and gender 0 both
     * give flag 1.
     */
    private fun getSexFlag(request: FindListRequest): Int {
        return if(request.gender==1) 0 else 1
    }

    private fun setDbFindData(data: FindDataResponse?, request: FindListRequest) {
        launch (Dispatchers.Default){
            val dao=App.getInstance().database.findDataDao()
            val countryType = request.countryType
            val sexFlag = getSexFlag(request)
            // Deleting first makes this a replace: a null or empty list still clears the slice, so
            // the next page-one load with isDb set goes to the network.
            dao.deleteByCountryAndSex(countryType, sexFlag)
            if(data?.listYuanfen!=null&&data.listYuanfen.isNotEmpty()){

                // Each item becomes one FindDataEntity built from the user base, its area and its
                // image, so a null area or image would fail at this point.
                data.listYuanfen.forEach {
                    val findData= App.getInstance().database.findDataDao()
                    val area = it.userBase.area

                    val image = it.userBase.image
                    val findDataDao=FindDataEntity(
                        area.countryId,
                        it.userBase.gender,
                        it.userBase.id,
                        it.userBase.onlineState,
                        it.userBase.nickName,
                        image.imageUrl,
                        image.thumbnailUrl,
                        area.countryLogo,
                        it.userBase.vvBtnType,
                          it.userBase.btnType
                    )
                    findData.insert(findDataDao)
                }

            }
        }
    }

    /**
     * A null body is ignored. Page one with isDb set tries the cache first. Any later page, for
     * example pageNum 2 with isDb true, always goes to the network.
     */
    override fun loadFindData(body: FindListRequest?) {
        body?.let {
            if(it.pageNum==1){
                if(it.isDb){
                    selectDbData(it)
                }else{
                    requestFindData(it)
                }
            }else{
                requestFindData(it)
            }
         }

    }

    /**
     * The loading indicator is hidden on both success and failure, and listBean is returned to the
     * view unchanged so it can match the reply to the list item.
     */
    override fun sayHello(request: SayhelloRequest?,listBean: FindDataResponse.ListYuanfenbean?) {
        val body = PostJsonBody.create(JsonUtils.toJson(request))
        view?.showLoading()
        addSubscription(
            apiService.sayHello(body).compose(RxSchedulers.applySchedulers())
                .subscribe({
                    val sayHello=JsonUtils.fromJson(it,SpSayHelloResponse::class.java)
                    view?.hidLoading()
                    view?.getSayHelloData(sayHello,listBean)
                },{
                    view?.hidLoading()
                    view?.getSayHelloFailure(it.message)

                })
        )
    }

    /**
     * Detaches the view and cancels the coroutines started by this presenter.
     */
    override fun detachView() {
        super.detachView()
        cancel()
    }

}
