/*
 * Holds a page of past video calls, each with its start time, duration and the other user's
 * profile.
 */
package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.UserBean;

import java.util.List;

/**
 * A page of the video call history.
 */
public class CallsListResponse {
    private List<CallRecord> listCalls;

    public List<CallRecord> getListCalls() {
        return listCalls;
    }

    /**
     * createTime and duration both arrive as strings, so any formatting or arithmetic on them
     * needs parsing first.
     */
    public static class CallRecord {
        private String createTime;
        private String duration;
        private UserBean userBase;

        public String getCreateTime() {
            return createTime;
        }

        public String getDuration() {
            return duration;
        }

        public UserBean getUserBase() {
            return userBase;
        }
    }
}
