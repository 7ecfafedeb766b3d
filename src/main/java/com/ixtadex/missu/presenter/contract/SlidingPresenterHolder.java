/*
 * Declares three Sliding screen requests, each taking a PostJsonBody: the match list, a screened
 * list and the sliding users.
 */
package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.PresenterBinding;
import com.ixtadex.missu.http.PostJsonBody;

/**
 * Presenter Holder interface
 */
public interface SlidingPresenterHolder extends PresenterBinding<SlidingView> {
    void loadMatchList(PostJsonBody postJsonBody);
    void loadScreenedList(PostJsonBody scrPostJsonBody);
    void loadSlidingUsers(PostJsonBody postJsonBody);
}
