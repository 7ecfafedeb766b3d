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
        private int type; // 5: a question, answered in MessageQaFragment
        private String content;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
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
