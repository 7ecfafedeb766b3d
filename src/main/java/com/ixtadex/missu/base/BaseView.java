package com.ixtadex.missu.base;

/**
 * What every screen shows while a request runs.
 */
public interface BaseView {
    void showLoading();

    void hidLoading();
}
