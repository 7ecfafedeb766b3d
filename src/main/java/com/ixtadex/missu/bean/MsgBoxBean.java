package com.ixtadex.missu.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A message box (one conversation), from the loop messages and the message list; MessageStore
 * keeps them by id.
 */
@Entity
public class MsgBoxBean {
    @PrimaryKey
    private long id;
    /**
     * Messages of this box not yet read.
     */
    private int unreadNum;
    @Ignore
    private String lastMsg;
    @Ignore
    private String lastTime;
    @Ignore
    private UserBean userBase;

    public long getId() {
        return id;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastTime() {
        return lastTime;
    }

    public UserBean getUserBase() {
        return userBase;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
