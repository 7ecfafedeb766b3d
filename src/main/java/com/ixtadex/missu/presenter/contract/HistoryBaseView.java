package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for HistoryBase screen
 */
public interface HistoryBaseView extends BaseView {
}
