/*
 * Three success/failure pairs that match the MsgQa requests; every success receives a raw string,
 * and no failure carries detail.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for MsgQa screen
 */
public interface MsgQaView extends BaseView {
    void getMsgQaDataFailed();
    void getMsgQaData(String posts);
    void sendMsgAnswerFailed();
    void sendMsgAnswerData(String result);
    void sendOrdinaryMsg(String result);
    void sendOrdinaryMsgFailed();
}
