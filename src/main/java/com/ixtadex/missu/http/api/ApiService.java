/*
 * Declares the app's HTTP endpoints as a Retrofit interface, turning each method into a POST
 * request whose relative path is resolved against a base URL set when the interface is built. Most
 * methods send a PostJsonBody and get the response body as an RxJava Observable of String, which
 * the caller must parse itself. Upload-style calls take a raw OkHttp RequestBody instead, and some
 * of them add extra fields as URL query parameters. As with Retrofit's RxJava adapter, nothing is
 * sent until the returned Observable is subscribed to.
 */
package com.ixtadex.missu.http.api;

import com.ixtadex.missu.bean.response.FireBaseTokenResponse;
import com.ixtadex.missu.http.PostJsonBody;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService
{

  // * 网络接口


  @POST("rttooaspmsg/rttooaspendVideoChat.do")
  Observable<String> endVideoChat(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspselectBlackList.do")
  Observable<String> selectBlackList(@Body PostJsonBody body);


  /**
   * Posts to the same path as deleteMsgList, so the two differ only in the body the caller builds.
   */
  @POST("rttooaspmsg/rttooaspdeleteMsg.do")
  Observable<String> deleteMsg(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspsendMsgAnswer.do")
  Observable<String> sendMsgAnswer(@Body PostJsonBody body);

  @POST("rttooaspuser/rttooasplogout.do")
  Observable<String> logout(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspdragBlackList.do")
  Observable<String> dragBlackList(@Body PostJsonBody body);


  @POST("rttooaspmatch/rttooaspsearchSlideMatchUser.do")
  Observable<String> searchSlideMatchUser(@Body PostJsonBody body);

  /**
   * Along with sendVideoChat, acceptVideoChat, refuseVideoChat and endVideoChat, this covers each
   * step of a video call, and each step is its own request.
   */
  @POST("rttooaspmsg/rttooaspcancelVideoChat.do")
  Observable<String> cancelVideoChat(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooaspgetMsgBoxList.do")
  Observable<String> getMsgBoxList(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspsendMsg.do")
  Observable<String> sendMsg(@Body PostJsonBody body);

  /**
   * fbLogin, ggLogin and login hit separate paths, so the server tells the login types apart by
   * path and not by a field in the body.
   */
  @POST("rttooaspuser/rttooaspfbLogin.do")
  Observable<String> fbLogin(@Body PostJsonBody body);



  @POST("rttooaspmsg/rttooaspgetCanTalkTime.do")
  Observable<String> getCanTalkTime(@Body PostJsonBody body);


  /**
   * Posts to the same path as deleteMsg.
   */
  @POST("rttooaspmsg/rttooaspdeleteMsg.do")
  Observable<String> deleteMsgList(@Body PostJsonBody body);

  @POST("rttooasppay/rttooaspgetServiceConfig.do")
  Observable<String> getServiceConfig(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspacceptVideoChat.do")
  Observable<String> acceptVideoChat(@Body PostJsonBody body);


  @POST("rttooaspsetting/rttooaspgetThirdPayConfigInfo.do")
  Observable<String> getThirdPayConfigInfo(@Body PostJsonBody body);

  @POST("rttooaspspace/rttooaspuserInfo.do")
  Observable<String> userInfo(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooaspgetLoopMsg.do")
  Observable<String> getLoopMsg(@Body PostJsonBody body);

  @POST("rttooaspspace/rttooaspgetSeeMeList.do")
  Observable<String> getSeeMeList(@Body PostJsonBody body);


  /**
   * Takes no parameters, so the POST goes out with no body at all.
   */
  @POST("rttooaspmsg/rttooaspsendCancelVideoReplyMsg.do")
  Observable<String> sendCancelVideoReplyMsg();


  @POST("rttooaspgift/rttooaspgetGifts.do")
  Observable<String> getGifts(@Body PostJsonBody body);


  @POST
  Observable<String> postToUrl(@Url String url, @Body PostJsonBody body);


  /**
   * Takes a ready-made RequestBody, so the caller picks the content type and encoding, unlike the
   * PostJsonBody methods.
   */
  @POST("rttooaspuser/rttooaspuploadGgOpenId.do")
  Observable<String> uploadGgOpenId(@Body RequestBody body);

  /**
   * Sends the voice data in the body and puts every entry of the map into the query string, one
   * parameter per key.
   */
  @POST("rttooaspmsg/rttooaspsendVoiceMsg.do")
  Observable<String> sendVoiceMsg(@Body RequestBody body,@QueryMap Map<String,String> voiceMsgUrlParams);

  @POST("rttooaspuser/rttooaspregister.do")
  Observable<String> register(@Body PostJsonBody body);


  @POST("rttooaspsys/rttooaspclientActivation.do")
  Observable<String> clientActivation(@Body RequestBody body);


  /**
   * Like sendVoiceMsg, the image goes in the body and its extra fields go into the query string.
   */
  @POST("rttooaspmsg/rttooaspsendImg.do")
  Observable<String> sendImg(@Body RequestBody body,@QueryMap Map<String,String> photoUrlParams);

  @POST("rttooaspmsg/rttooaspsendVideoChat.do")
  Observable<String> sendVideoChat(@Body PostJsonBody body);


  @POST("rttooaspsys/rttooaspinitApp.do")
  Observable<String> initApp(@Body RequestBody body);

  /**
   * The report body is paired with query parameters, in the same shape as the media upload calls.
   */
  @POST("rttooaspuserReport/rttooaspreport.do")
  Observable<String> report(@Body RequestBody body,@QueryMap Map<String,String> reportUrlParams);


  @POST("rttooasppay/rttooasppaySelect.do")
  Observable<String> paySelect(@Body PostJsonBody body);


  @POST("rttooaspuser/rttooaspuploadFBOpenId.do")
  Observable<String> uploadFBOpenId(@Body RequestBody body);

  /**
   * Same body-plus-query shape as sendImg, but under a different path group.
   */
  @POST("rttooaspphoto/rttooaspuploadImg.do")
  Observable<String> uploadImg(@Body RequestBody body,@QueryMap Map<String,String> uploadImgUrlParams);


  @POST("rttooaspmsg/rttooaspgetMsgQA.do")
  Observable<String> getMsgQA(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooasppayPhoto.do")
  Observable<String> payPhoto(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspcancelBlackList.do")
  Observable<String> cancelBlackList(@Body PostJsonBody body);


  /**
   * Unlike the rest, this returns a typed FireBaseTokenResponse, so a converter for that type must
   * be registered on the Retrofit instance that creates this interface.
   */
  @POST("rttooaspuser/rttooaspuploadToken.do")
  Observable<FireBaseTokenResponse> uploadToken(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspsayHello.do")
  Observable<String> sayHello(@Body PostJsonBody body);



  @POST("rttooaspuser/rttooasplogin.do")
  Observable<String> login(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooasprefuseVideoChat.do")
  Observable<String> refuseVideoChat(@Body PostJsonBody body);


  @POST("rttooasppay/rttooaspcheckGooglePayOrder.do")
  Observable<String> checkGooglePayOrder(@Body PostJsonBody body);




  @POST("rttooaspgift/rttooaspsendGift.do")
  Observable<String> sendGift(@Body PostJsonBody body);


  @POST("rttooaspmatch/rttooaspslideMatchUser.do")
  Observable<String> slideMatchUser(@Body PostJsonBody body);


  @POST("rttooaspsetting/rttooaspuploadMyInfo.do")
  Observable<String> uploadMyInfo(@Body PostJsonBody body);

  @POST("rttooaspsearch/rttooaspgetCityPopularUser.do")
  Observable<String> getCityPopularUser(@Body PostJsonBody body);


  @POST("rttooaspcharm/rttooaspgetCharmList.do")
  Observable<String> getCharmList(@Body PostJsonBody body);


  @POST("rttooaspphoto/rttooaspdeleteImg.do")
  Observable<String> deleteImg(@Body PostJsonBody body);

  @POST("rttooaspuser/rttooaspggLogin.do")
  Observable<String> ggLogin(@Body PostJsonBody body);


  @POST("rttooasppay/rttooaspselectOrderList.do")
  Observable<String> selectOrderList(@Body PostJsonBody body);

  /**
   * createGooglePayOrder and checkGooglePayOrder are separate requests, so the caller makes the
   * order, finishes the purchase, and then sends the order for checking.
   */
  @POST("rttooasppay/rttooaspcreateGooglePayOrder.do")
  Observable<String> createGooglePayOrder(@Body PostJsonBody body);



  @POST("rttooaspmsg/rttooaspgetMsgList.do")
  Observable<String> getMsgList(@Body PostJsonBody body);

  @POST("rttooaspuserReport/rttooaspselectReportList.do")
  Observable<String> selectReportList(@Body PostJsonBody body);


  @POST("rttooaspmatch/rttooaspgetSlideMatchUserList.do")
  Observable<String> getSlideMatchUserList(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspmyInfo.do")
  Observable<String> myInfo(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspselectCallsList.do")
  Observable<String> selectCallsList(@Body PostJsonBody body);


}
