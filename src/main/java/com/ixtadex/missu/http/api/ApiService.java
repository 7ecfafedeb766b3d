package com.ixtadex.missu.http.api;

import com.ixtadex.missu.bean.response.FireBaseTokenResponse;
import com.ixtadex.missu.http.PostJsonBody;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.c_2;

/**
 * Every endpoint is a POST whose relative path is resolved against the base URL of the Retrofit
 * instance that creates this interface. Most calls return the raw response body as a String for
 * the caller to parse.
 */
public interface ApiService
{

  // * 网络接口


  @POST("rttooaspmsg/rttooaspendVideoChat.do")
  c_2<String> endVideoChat(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspselectBlackList.do")
  c_2<String> selectBlackList(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooaspdeleteMsg.do")
  c_2<String> deleteMsg(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspsendMsgAnswer.do")
  c_2<String> sendMsgAnswer(@Body PostJsonBody body);

  @POST("rttooaspuser/rttooasplogout.do")
  c_2<String> logout(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspdragBlackList.do")
  c_2<String> dragBlackList(@Body PostJsonBody body);


  @POST("rttooaspmatch/rttooaspsearchSlideMatchUser.do")
  c_2<String> searchSlideMatchUser(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspcancelVideoChat.do")
  c_2<String> cancelVideoChat(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooaspgetMsgBoxList.do")
  c_2<String> getMsgBoxList(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspsendMsg.do")
  c_2<String> sendMsg(@Body PostJsonBody body);

  @POST("rttooaspuser/rttooaspfbLogin.do")
  c_2<String> fbLogin(@Body PostJsonBody body);



  @POST("rttooaspmsg/rttooaspgetCanTalkTime.do")
  c_2<String> getCanTalkTime(@Body PostJsonBody body);


  /**
   * This method uses the same path and body type as deleteMsg, so both send identical requests to
   * one endpoint.
   */
  @POST("rttooaspmsg/rttooaspdeleteMsg.do")
  c_2<String> deleteMsg2(@Body PostJsonBody body);

  @POST("rttooasppay/rttooaspgetServiceConfig.do")
  c_2<String> getServiceConfig(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspacceptVideoChat.do")
  c_2<String> acceptVideoChat(@Body PostJsonBody body);


  @POST("rttooaspsetting/rttooaspgetThirdPayConfigInfo.do")
  c_2<String> getThirdPayConfigInfo(@Body PostJsonBody body);

  @POST("rttooaspspace/rttooaspuserInfo.do")
  c_2<String> userInfo(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooaspgetLoopMsg.do")
  c_2<String> getLoopMsg(@Body PostJsonBody body);

  @POST("rttooaspspace/rttooaspgetSeeMeList.do")
  c_2<String> getSeeMeList(@Body PostJsonBody body);


  /**
   * This method takes no parameters, so the POST goes out without any caller-supplied body
   * content.
   */
  @POST("rttooaspmsg/rttooaspsendCancelVideoReplyMsg.do")
  c_2<String> sendCancelVideoReplyMsg();


  @POST("rttooaspgift/rttooaspgetGifts.do")
  c_2<String> getGifts(@Body PostJsonBody body);


  @POST
  c_2<String> postToUrl(@Url String url, @Body PostJsonBody body);


  /**
   * A raw RequestBody is sent as given, so the caller chooses its content type and encoding.
   */
  @POST("rttooaspuser/rttooaspuploadGgOpenId.do")
  c_2<String> uploadGgOpenId(@Body RequestBody body);

  /**
   * Each map entry is appended to the URL as a query parameter. Retrofit rejects a null map or a
   * null value at call time.
   */
  @POST("rttooaspmsg/rttooaspsendVoiceMsg.do")
  c_2<String> sendVoiceMsg(@Body RequestBody body,@QueryMap Map<String,String> sendVoieMsgUrlParams);

  @POST("rttooaspuser/rttooaspregister.do")
  c_2<String> register(@Body PostJsonBody body);


  @POST("rttooaspsys/rttooaspclientActivation.do")
  c_2<String> clientActivation(@Body RequestBody body);


  /**
   * The image travels in the body and its parameters travel in the query string. The map follows
   * the same null rules as in sendVoiceMsg.
   */
  @POST("rttooaspmsg/rttooaspsendImg.do")
  c_2<String> sendImg(@Body RequestBody body,@QueryMap Map<String,String> photoUrlParams);

  @POST("rttooaspmsg/rttooaspsendVideoChat.do")
  c_2<String> sendVideoChat(@Body PostJsonBody body);


  @POST("rttooaspsys/rttooaspinitApp.do")
  c_2<String> initApp(@Body RequestBody body);

  @POST("rttooaspuserReport/rttooaspreport.do")
  c_2<String> report(@Body RequestBody body,@QueryMap Map<String,String> reportUrlParams);


  @POST("rttooasppay/rttooasppaySelect.do")
  c_2<String> paySelect(@Body PostJsonBody body);


  @POST("rttooaspuser/rttooaspuploadFBOpenId.do")
  c_2<String> uploadFBOpenId(@Body RequestBody body);

  @POST("rttooaspphoto/rttooaspuploadImg.do")
  c_2<String> uploadImg(@Body RequestBody body,@QueryMap Map<String,String> sentImgUrlParams);


  @POST("rttooaspmsg/rttooaspgetMsgQA.do")
  c_2<String> getMsgQA(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooasppayPhoto.do")
  c_2<String> payPhoto(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspcancelBlackList.do")
  c_2<String> cancelBlackList(@Body PostJsonBody body);


  /**
   * This is the only call with a typed response. It needs a converter on the Retrofit instance
   * that can build a FireBaseTokenResponse.
   */
  @POST("rttooaspuser/rttooaspuploadToken.do")
  c_2<FireBaseTokenResponse> uploadToken(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspsayHello.do")
  c_2<String> sayHello(@Body PostJsonBody body);



  @POST("rttooaspuser/rttooasplogin.do")
  c_2<String> login(@Body PostJsonBody body);


  @POST("rttooaspmsg/rttooasprefuseVideoChat.do")
  c_2<String> refuseVideoChat(@Body PostJsonBody body);


  @POST("rttooasppay/rttooaspcheckGooglePayOrder.do")
  c_2<String> checkGooglePayOrder(@Body PostJsonBody body);




  @POST("rttooaspgift/rttooaspsendGift.do")
  c_2<String> sendGift(@Body PostJsonBody body);


  @POST("rttooaspmatch/rttooaspslideMatchUser.do")
  c_2<String> slideMatchUser(@Body PostJsonBody body);


  @POST("rttooaspsetting/rttooaspuploadMyInfo.do")
  c_2<String> uploadMyInfo(@Body PostJsonBody body);

  @POST("rttooaspsearch/rttooaspgetCityPopularUser.do")
  c_2<String> getCityPopularUser(@Body PostJsonBody body);


  @POST("rttooaspcharm/rttooaspgetCharmList.do")
  c_2<String> getCharmList(@Body PostJsonBody body);


  @POST("rttooaspphoto/rttooaspdeleteImg.do")
  c_2<String> deleteImg(@Body PostJsonBody body);

  @POST("rttooaspuser/rttooaspggLogin.do")
  c_2<String> ggLogin(@Body PostJsonBody body);


  @POST("rttooasppay/rttooaspselectOrderList.do")
  c_2<String> selectOrderList(@Body PostJsonBody body);

  @POST("rttooasppay/rttooaspcreateGooglePayOrder.do")
  c_2<String> createGooglePayOrder(@Body PostJsonBody body);



  @POST("rttooaspmsg/rttooaspgetMsgList.do")
  c_2<String> getMsgList(@Body PostJsonBody body);

  @POST("rttooaspuserReport/rttooaspselectReportList.do")
  c_2<String> selectReportList(@Body PostJsonBody body);


  @POST("rttooaspmatch/rttooaspgetSlideMatchUserList.do")
  c_2<String> getSlideMatchUserList(@Body PostJsonBody body);


  @POST("rttooaspspace/rttooaspmyInfo.do")
  c_2<String> myInfo(@Body PostJsonBody body);

  @POST("rttooaspmsg/rttooaspselectCallsList.do")
  c_2<String> selectCallsList(@Body PostJsonBody body);


}
