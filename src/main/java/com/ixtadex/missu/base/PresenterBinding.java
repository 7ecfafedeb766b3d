package com.ixtadex.missu.base;

/**
 * A presenter bound to one view at a time.
 */
public interface PresenterBinding<V> {
    void attachView(V view);

    void detachView();
}
