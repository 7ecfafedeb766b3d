/*
 * Sets the fragment's mPresenter, then attaches the fragment to that presenter as its view.
 */
package com.ixtadex.missu.base;

/**
 * Fragment counterpart of ActivityMembersInjector.
 */
public final class FragmentMembersInjector {
    private FragmentMembersInjector() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        instance.mPresenter = presenter;
        presenter.attachView(instance);
    }
}
