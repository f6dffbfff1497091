/*
 * Fills the injectable fields of a seller detail activity: the base activity's members come first
 * through a supertype injector, then the presenter and user storage, each taken from its provider
 * at injection time. The constructor and create only store the three collaborators, and
 * injectMembers is where they are used.
 */
package com.taldatra.ui.sellerdetailonline;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellerDetailOnlineActivity_MembersInjector implements MembersInjector<SellerDetailOnlineActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<SellerDetailOnlinePresenter> mPresenterProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  public SellerDetailOnlineActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SellerDetailOnlinePresenter> mPresenterProvider,
      Provider<UserStorage> mUserStorageProvider) {
    // These asserts only check when the JVM runs with assertions enabled; otherwise a null
    // argument is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  @Override
  public void injectMembers(SellerDetailOnlineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own, so base-class members are already set
    // when the presenter and storage are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  public static MembersInjector<SellerDetailOnlineActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SellerDetailOnlinePresenter> mPresenterProvider,
      Provider<UserStorage> mUserStorageProvider) {
    return new SellerDetailOnlineActivity_MembersInjector(
        supertypeInjector, mPresenterProvider, mUserStorageProvider);
  }
}
