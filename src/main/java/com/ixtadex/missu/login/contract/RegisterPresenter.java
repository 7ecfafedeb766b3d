/*
 * Presenter contract for registration, binding to a RegisterView with no extra methods.
 */
package com.ixtadex.missu.login.contract;

import com.ixtadex.missu.base.PresenterBinding;

public interface RegisterPresenter extends PresenterBinding<RegisterView> {

}
