package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for CallInvite screen
 */
public interface ChatRoomView extends BaseView {
    /**
     * Failures take no data, while the answers to accepting and refusing arrive as plain strings.
     */
    void onRefuseFailed();
    void onAcceptFailed();
    void showAcceptResult(String result);
    void showRefuseResult(String result);
}
