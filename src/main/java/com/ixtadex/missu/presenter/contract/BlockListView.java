package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;
import com.ixtadex.missu.bean.response.BlockListResponse;
import com.ixtadex.missu.bean.response.FireBaseTokenResponse;

/**
 * View interface for BlockList screen
 */
public interface BlockListView extends BaseView {
    void onBlockListFailed();
    void showBlockList(BlockListResponse response);
    /**
     * Unblock results arrive here too, with the list position passed alongside the response.
     */
    void showUnblockResult(FireBaseTokenResponse response, int position);
}
