/*
 * The list arrives as an untyped Object and the delete result as a raw string; failures carry no
 * detail.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for MessageList screen
 */
public interface MessageListView extends BaseView {

    void getMessageFailure();
    void getMessageList(Object posts);

    void deleteMessageFailure();
    void deleteMessageList(String posts);
}
