/*
 * Sets the injected fields of SelectAddressActivity. The supertype injector fills the fields
 * declared for BaseActivity first; then the presenter, SPUtil and UserStorage are each fetched
 * from their own provider on every call. The constructor's null checks are assertions, so they
 * only run when assertions are enabled. A null activity is always rejected with
 * NullPointerException.
 */
package com.taldatra.ui.selectaddress;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectAddressActivity_MembersInjector implements MembersInjector<SelectAddressActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SelectAddressPresenter> mPresenterProvider;
  private final Provider<SPUtil> mSputilProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  public SelectAddressActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SelectAddressPresenter> mPresenterProvider,
      Provider<SPUtil> mSputilProvider,
      Provider<UserStorage> mUserStorageProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;  
    }
  @Override
  public void injectMembers(SelectAddressActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields go first, so the activity's own fields are set on top of a fully injected
    // BaseActivity.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSputil = mSputilProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<SelectAddressActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<SelectAddressPresenter> mPresenterProvider, Provider<SPUtil> mSputilProvider, Provider<UserStorage> mUserStorageProvider) {  
      return new SelectAddressActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSputilProvider, mUserStorageProvider);
  }
}
