package com.ixtadex.missu.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the requests in flight; detaching the view cancels them.
 */
public class BasePresenter<V> implements PresenterBinding<V> {
    protected V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
