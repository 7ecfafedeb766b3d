package com.ixtadex.missu.bean.response;

import java.util.List;

/**
 * The messages of the chat with one user, oldest first.
 */
public class ChatMsgListResponse {
    private List<ChatMsg> listMsg;

    public List<ChatMsg> getListMsg() {
        return listMsg;
    }

    public static class ChatMsg {
        private long id;
        private String content;

        public long getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return content;
        }
    }
}
