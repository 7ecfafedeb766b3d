/*
 * Holds one message-poll answer in a form the app builds itself. Fields are copied in through
 * setters, and a single msgBox can be carried alongside listMsgBox. Only type and msgBox have
 * getters, so the other fields are written here but not read through any method of this class.
 */
package com.ixtadex.missu.db.Sqlite.msgbean;

import com.ixtadex.missu.bean.MsgBoxBean;
import com.ixtadex.missu.bean.UserBean;

import java.util.ArrayList;

/**
 * A loop-message answer as MainActivity hands it on: the message boxes, and for type 5 the single
 * box of the push.
 */
public class MessagePushMsgBean {
    /**
     * Unlike GetLoopMsgResponse, it keeps no lastTime or lastMsgBoxId, so the poll position does
     * not travel with it.
     */
    private int code;
    private int type;
    private int msgType;
    private ArrayList<MsgBoxBean> listMsgBox;
    /**
     * msgBox stays null until setMsgBox is called, so reading it for an answer without a single
     * box returns null.
     */
    private MsgBoxBean msgBox;
    private String newReplyMsg;
    private String title;
    private String text;
    private String url;
    private String iconUrl;
    private UserBean userBase;

    public MsgBoxBean getMsgBox() {
        return msgBox;
    }

    public int getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setListMsgBox(ArrayList<MsgBoxBean> listMsgBox) {
        this.listMsgBox = listMsgBox;
    }

    public void setMsgBox(MsgBoxBean msgBox) {
        this.msgBox = msgBox;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNewReplyMsg(String newReplyMsg) {
        this.newReplyMsg = newReplyMsg;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserBase(UserBean userBase) {
        this.userBase = userBase;
    }
}
