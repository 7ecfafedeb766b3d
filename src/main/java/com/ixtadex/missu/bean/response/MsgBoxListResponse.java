package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

import java.util.List;

/**
 * A page of the message list: one box per conversation.
 */
public class MsgBoxListResponse {
    private List<MsgBox> listMsgBox;

    public List<MsgBox> getListMsgBox() {
        return listMsgBox;
    }

    public static class MsgBox {
        private long id;
        private int unreadNum;
        private String lastMsg;
        private String lastTime;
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
    }
}
