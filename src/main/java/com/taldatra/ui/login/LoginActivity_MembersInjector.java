/*
 * Fills the injectable fields of a LoginActivity: the base-class injector runs first, then the
 * presenter, the SPUtil and the UserStorage are each taken from their own Provider and assigned to
 * the activity's fields. Providers are stored at construction and asked again on every
 * injectMembers call, so whether a call yields a fresh object depends on each provider's scope.
 */
package com.taldatra.ui.login;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<SPUtil> mSPUtilProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LoginPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider,
      Provider<UserStorage> mUserStorageProvider) {
    // These null checks are Java assert statements, so they act only when assertions are enabled
    // at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected up front with a NullPointerException, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own, so whatever BaseActivity receives is
    // in place by the time the login fields are set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LoginPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider,
      Provider<UserStorage> mUserStorageProvider) {
    return new LoginActivity_MembersInjector(
        supertypeInjector, mPresenterProvider, mSPUtilProvider, mUserStorageProvider);
  }
}
