package com.ixtadex.missu.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message box (one conversation) from the loop messages; MessageStore keeps them by id.
 */
@Entity
public class MsgBoxBean {
    @PrimaryKey
    private long id;
    /**
     * Messages of this box not yet read.
     */
    private int unreadNum;

    public long getId() {
        return id;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
