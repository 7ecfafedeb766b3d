/*
 * Seven success/failure callback pairs for the Message screen, one per chat operation, including
 * the gift list.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Message screen
 */
public interface MessageView extends BaseView {

    void getUserIdMessageListDataFailed();
    /**
     * Only the chat history arrives as an untyped Object; every other success callback receives a
     * raw string.
     */
    void getUserIdMessageListData(Object posts);
    void sendMessageFailure();
    void sendMessageSucessData(String result);
    void delMsgByIdServerData(String result);
    void delMsgByIdServerFailure();
    void sendMsgAnswerData(String result);
    void sendMsgAnswerDataFailure();
    void sendMsgImage(String result);
    void sendMsgImageFailure();
    void sendVoiceMsgFailure();
    void sendVoiceMsgData(String result);
    void getGiftListFailure();
    void getGiftListData(String result);
}
