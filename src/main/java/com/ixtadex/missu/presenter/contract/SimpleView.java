package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Simple screen
 */
public interface SimpleView extends BaseView {
}
