/*
 * Holds the answer of the message poll. code and type tell what the answer carries, and listMsgBox
 * holds the message boxes. lastTime and lastMsgBoxId mark where the next GetLoopMsgRequest
 * resumes. The remaining fields describe a single notice: its title, text, link, icon, reply text
 * and sender.
 */
package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.MsgBoxBean;
import com.ixtadex.missu.bean.UserBean;

import java.util.ArrayList;

/**
 * New messages since the last box id and time. type 1 carries message boxes to store.
 */
public class GetLoopMsgResponse {
    private int code;
    private int type;
    private int msgType;
    /**
     * Store these two together after each answer. The next request sends both back, and mixing
     * values from different answers would resume from the wrong place.
     */
    private String lastTime;
    private String lastMsgBoxId;
    private ArrayList<MsgBoxBean> listMsgBox;
    /**
     * newReplyMsg through userBase describe one notice, separate from the list of boxes.
     */
    private String newReplyMsg;
    private String title;
    private String text;
    private String url;
    private String iconUrl;
    private UserBean userBase;

    public int getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastMsgBoxId() {
        return lastMsgBoxId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public ArrayList<MsgBoxBean> getListMsgBox() {
        return listMsgBox;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNewReplyMsg() {
        return newReplyMsg;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserBean getUserBase() {
        return userBase;
    }
}
