package com.ixtadex.missu.bean.response;

import java.util.List;

/**
 * The pay channels; a channel without url is Google Play, any other is paid through its url.
 */
public class ThirdPayConfigResponse {
    private List<ChannelBean> channelList;

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public static class ChannelBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
