package com.ixtadex.missu.presenter.contract;

import com.ixtadex.missu.base.BaseView;

/**
 * View interface for Plain screen
 */
public interface PlainView extends BaseView {
}
