package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.PayMentConfigBean;

import java.util.List;

/**
 * The purchasable items and the user's usable diamond count.
 */
public class PayMentConfigResponse {
    private List<PayMentConfigBean> configViews;
    private int usableCount;

    public List<PayMentConfigBean> getConfigViews() {
        return configViews;
    }

    public int getUsableCount() {
        return usableCount;
    }
}
