package com.ixtadex.missu.base;

/**
 * Hands a screen its presenter and binds the presenter to the screen.
 */
public final class ActivityMembersInjector {
    private ActivityMembersInjector() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
        presenter.attachView(instance);
    }
}
