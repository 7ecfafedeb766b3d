/*
 * Declares three MsgQa requests, each taking a PostJsonBody: loading question data, sending an
 * answer and sending an ordinary message.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.http.PostJsonBody;

/**
 * Presenter Holder interface
 */
public interface MsgQaPresenterHolder extends PresenterBinding<MsgQaView> {
    void getQaData(PostJsonBody postJsonBody);
    void sendAnswer(PostJsonBody postJsonBody);
    void sendOrdinary(PostJsonBody postJsonBody);
}
