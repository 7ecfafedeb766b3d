package com.ixtadex.missu.bean.response;

import com.ixtadex.missu.bean.MsgBoxBean;

import java.util.List;

/**
 * A page of the message list: one box per conversation.
 */
public class MsgBoxListResponse {
    private List<MsgBoxBean> listMsgBox;

    public List<MsgBoxBean> getListMsgBox() {
        return listMsgBox;
    }
}
