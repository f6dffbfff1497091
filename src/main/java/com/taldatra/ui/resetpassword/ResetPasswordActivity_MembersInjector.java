/*
 * Fills a reset-password activity in order: the supertype injector sets what BaseActivity
 * declares, then mPresenter gets whatever the presenter provider returns for this call.
 */
package com.taldatra.ui.resetpassword;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ResetPasswordPresenter> mPresenterProvider;

  public ResetPasswordActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ResetPasswordPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {  
    // Null input ends here with a NullPointerException, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first, presenter second; dropping this call would leave BaseActivity's members
    // unset.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same result as calling the constructor directly, with the same two arguments.
   */
  public static MembersInjector<ResetPasswordActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ResetPasswordPresenter> mPresenterProvider) {  
      return new ResetPasswordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

