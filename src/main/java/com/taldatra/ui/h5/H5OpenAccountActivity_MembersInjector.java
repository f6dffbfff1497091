/*
 * Fills the injectable fields of an H5OpenAccountActivity. injectMembers first runs the
 * BaseActivity injector on the same instance, then sets mUserStorage from its provider. A null
 * instance raises NullPointerException before any field is touched, and create is a static
 * shortcut to the constructor.
 */
package com.taldatra.ui.h5;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5OpenAccountActivity_MembersInjector
    implements MembersInjector<H5OpenAccountActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UserStorage> mUserStorageProvider;

  public H5OpenAccountActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UserStorage> mUserStorageProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  @Override
  public void injectMembers(H5OpenAccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so whether activities share one UserStorage
    // depends on how that provider is scoped.
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static MembersInjector<H5OpenAccountActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<UserStorage> mUserStorageProvider) {
    return new H5OpenAccountActivity_MembersInjector(supertypeInjector, mUserStorageProvider);
  }
}
