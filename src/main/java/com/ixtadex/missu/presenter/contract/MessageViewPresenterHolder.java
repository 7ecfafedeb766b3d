/*
 * Declares the Message screen's seven requests: loading a chat, four kinds of send, deleting a
 * message and fetching gifts.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.bean.request.SendMsgImageRequest;
import com.ixtadex.missu.bean.request.SendVoiceMsgRequest;
import com.ixtadex.missu.http.PostJsonBody;

/**
 * Presenter Holder interface
 */
public interface MessageViewPresenterHolder extends PresenterBinding<MessageView> {
    /**
     * Voice and image sends take dedicated request objects; the other five requests take a
     * PostJsonBody.
     */
    void sendVoiceMessage(SendVoiceMsgRequest sendVoiceMsgRequest);
    void getGiftList(PostJsonBody postJsonBody);
    void sendOrdinaryMessage(PostJsonBody postJsonBody);
    void sendMessageAnswer(PostJsonBody postJsonBody);
    void getChatByUserId(PostJsonBody postJsonBody);
    void deleteMessage(PostJsonBody postJsonBody);
    void sendImageMessage(SendMsgImageRequest sendMsgImageRequest);
}
