package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for ChatRoom screen
 */
public interface ChatRoomView extends BaseView {
    /**
     * Start and end take no data, while messages and errors arrive as plain strings.
     */
    void onChatStart();
    void onChatEnd();
    void showChatMessage(String msg);
    void showChatError(String error);
}
