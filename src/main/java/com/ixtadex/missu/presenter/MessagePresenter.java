/*
 * Handles message-related server calls for a MessageView: sending voice, image, text and answer
 * messages, fetching gifts and a user's chat history, and deleting single messages. Voice and
 * image sends build a multipart file body plus a map of string parameters; the other calls post
 * the caller's JSON body unchanged. Every call registers its subscription through addSubscription
 * and reports either the raw response string or a matching failure callback to the view. No method
 * here shows or hides a loading indicator.
 */
package com.ixtadex.missu.presenter;

import com.ixtadex.missu.base.BasePresenter;
import com.ixtadex.missu.bean.request.SendMsgImageRequest;
import com.ixtadex.missu.bean.request.SendVoiceMsgRequest;
import com.ixtadex.missu.http.api.ApiService;
import com.ixtadex.missu.http.MultipartBodyBuilder;
import com.ixtadex.missu.http.PostJsonBody;
import com.ixtadex.missu.http.RxSchedulers;
import com.ixtadex.missu.presenter.contract.MessageView;
import com.ixtadex.missu.presenter.contract.MessageViewPresenterHolder;
import com.ixtadex.missu.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class MessagePresenter extends BasePresenter<MessageView> implements
        MessageViewPresenterHolder{
    /**
     * Shared by every request method; set once in the constructor.
     */
    private ApiService apiService;

    public MessagePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public void sendVoiceMessage(SendVoiceMsgRequest sendVoiceMsgRequest) {
        // Text parts for the voice upload; numeric time and size are turned into strings, e.g. a
        // getTime() of 15 becomes "15", while uid is put in as returned.
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(sendVoiceMsgRequest.getTime()));
        params.put("uid", sendVoiceMsgRequest.getUid());
        params.put("size", String.valueOf(sendVoiceMsgRequest.getSize()));

        // If building the file body throws IOException, nothing is sent and the view is told the
        // send failed.
        try {
            // 本地资源文件
            okhttp3.RequestBody imageBody =
                    MultipartBodyBuilder.INSTANCE.buildFileBody
                            (sendVoiceMsgRequest.getFile(), "file");
            // The body built from getFile() is sent together with the parameter map in one
            // sendVoiceMsg request.
            addSubscription(apiService.sendVoiceMsg(imageBody, params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // As in every success action in this class, the try/catch stops an
                            // exception thrown by the view from reaching the error action, which
                            // RxJava 1 would invoke, so a completed send is not reported as
                            // sendVoiceMsgFailure.
                            try {
                                view.sendVoiceMsgData(s);
                                LogUtils.info("----------发送语音消息返回数据--------" + s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Request errors land here; sendVoiceMsgFailure is the same callback
                            // used when the file body cannot be built, so the view receives one
                            // failure signal for both causes.
                            view.sendVoiceMsgFailure();
                            LogUtils.info("----------发送语音消息返回数据>>>--------" + throwable.getMessage());
                        }
                    }));
        } catch (IOException e) {
            e.printStackTrace();
            view.sendVoiceMsgFailure();
        }
    }

    /**
     * Fetches gift data with the caller's body; only the raw string reaches getGiftListData, so
     * parsing is left to the view.
     */
    @Override
    public void getGiftList(PostJsonBody postJsonBody) {
        addSubscription(apiService.getGifts(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            view.getGiftListData(s);
                            LogUtils.info("----------获取消息详情中礼物数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getGiftListFailure plus a log line is the whole failure handling; the
                        // request is not retried.
                        view.getGiftListFailure();
                        LogUtils.info("----------获取消息详情中礼物数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends a plain text message through the same sendMsg endpoint that QaPresenter uses.
     */
    @Override
    public void sendOrdinaryMessage(PostJsonBody postJsonBody) {
        addSubscription(apiService.sendMsg(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // sendMessageSucessData receives the raw response whatever its
                            // content; success here only means the request completed without an
                            // error.
                            view.sendMessageSucessData(s);
                            LogUtils.info("----------发送普通消息返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.sendMessageFailure();
                        LogUtils.info("----------发送普通消息返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Uses the same sendMsgAnswer endpoint as QaPresenter.sendAnswer, but reports to MessageView.
     */
    @Override
    public void sendMessageAnswer(PostJsonBody postJsonBody) {
        addSubscription(apiService.sendMsgAnswer(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // Unlike QaPresenter, the failure callback here is
                            // sendMsgAnswerDataFailure rather than sendMsgAnswerFailed.
                            view.sendMsgAnswerData(s);
                            LogUtils.info("----------发送答案信返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.sendMsgAnswerDataFailure();
                        LogUtils.info("----------发送答案信返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Posts the caller's body to getMsgList and forwards the raw chat list string to
     * getUserIdMessageListData.
     */
    @Override
    public void getChatByUserId(PostJsonBody postJsonBody) {
        addSubscription(apiService.getMsgList(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            view.getUserIdMessageListData(s);
                            LogUtils.info("----------根据用户Id获取聊天信息--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed history load is reported only through
                        // getUserIdMessageListDataFailed and a log line.
                        view.getUserIdMessageListDataFailed();
                        LogUtils.info("----------根据用户Id获取聊天信息>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Deletes a single message through deleteMsg. MessageListPresenter.deleteMessages calls
     * deleteMsgList instead.
     */
    @Override
    public void deleteMessage(PostJsonBody postJsonBody) {
        addSubscription(apiService.deleteMsg(postJsonBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            // delMsgByIdServerData gets the server's raw reply; whether the
                            // deletion took effect has to be read from that string.
                            view.delMsgByIdServerData(s);
                            LogUtils.info("----------删除消息返回数据--------" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.delMsgByIdServerFailure();
                        LogUtils.info("----------删除消息返回数据>>>--------" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Image counterpart of sendVoiceMessage: the same IOException handling and subscription shape,
     * with its own parameters and the sendImg endpoint.
     */
    @Override
    public void sendImageMessage(SendMsgImageRequest sendMsgImageRequest) {
        // womanId is converted with String.valueOf, e.g. 42 becomes "42"; photoType and
        // localeLanguage are put in as returned.
        Map<String, String> params = new HashMap<>();
        params.put("womanId", String.valueOf(sendMsgImageRequest.getWomanId()));
        params.put("photoType", sendMsgImageRequest.getPhotoType());
        params.put("localeLanguage", sendMsgImageRequest.getLocaleLanguage());

        // If building the file body throws IOException, nothing is sent and the view is told the
        // send failed.
        try {
            // 本地资源文件
            okhttp3.RequestBody imageBody =
                    MultipartBodyBuilder.INSTANCE.buildFileBody
                            (sendMsgImageRequest.getFile(), "file");
            // Sends the file body and parameter map in one sendImg request; success goes to
            // sendMsgImage, failure to sendMsgImageFailure.
            addSubscription(apiService.sendImg(imageBody, params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            try {
                                view.sendMsgImage(s);
                                LogUtils.info("----------发送图片返回数据--------" + s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The same sendMsgImageFailure as the IOException path below, so the
                            // view gets one failure signal for both causes.
                            view.sendMsgImageFailure();
                            LogUtils.info("----------发送图片返回数据>>>--------" + throwable.getMessage());
                        }
                    }));
        } catch (IOException e) {
            e.printStackTrace();
            view.sendMsgImageFailure();
        }
    }
}
