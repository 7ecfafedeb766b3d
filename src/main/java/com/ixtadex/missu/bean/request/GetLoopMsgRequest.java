package com.ixtadex.missu.bean.request;

/**
 * Asks for the messages after the last box id and time stored from the previous answer. lang is 1
 * for Chinese, else 2.
 */
public class GetLoopMsgRequest {
    private int lang;
    private String lastMsgBoxId;
    private String lastTime;

    public GetLoopMsgRequest(int lang, String lastMsgBoxId, String lastTime) {
        this.lang = lang;
        this.lastMsgBoxId = lastMsgBoxId;
        this.lastTime = lastTime;
    }
}
