/*
 * Declares loading and deleting messages for the MessageList screen, both taking a PostJsonBody.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.http.PostJsonBody;

/**
 * Presenter Holder interface
 */
public interface MessageListPresenterHolder extends PresenterBinding<MessageListView> {
    /**
     * Takes a boolean isMove flag besides the body.
     */
    void loadMessageList(PostJsonBody postJsonBody, boolean isMove);
    void deleteMessages(PostJsonBody postJsonBody);
}
