package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Bare screen
 */
public interface BareView extends BaseView {
}
