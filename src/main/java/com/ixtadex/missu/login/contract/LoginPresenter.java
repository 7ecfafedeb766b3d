/*
 * Presenter contract for login. It binds to a LoginView and adds nothing beyond PresenterBinding.
 */
package com.ixtadex.missu.login.contract;

import com.ixtadex.missu.base.PresenterBinding;

public interface LoginPresenter extends PresenterBinding<LoginView> {
  }
