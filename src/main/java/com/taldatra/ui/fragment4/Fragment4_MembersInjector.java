/*
 * Injects a Fragment4 after it is created. The BaseFragment injector runs first for inherited
 * fields. Then the presenter, user storage, SPUtil and event bus are taken from their providers
 * and written into the fragment. Each provider is asked once per call, so whether instances are
 * shared depends on how those providers are scoped.
 */
package com.taldatra.ui.fragment4;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.ui.BaseFragment;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment4_MembersInjector implements MembersInjector<Fragment4> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<Fragment4Presenter> mPresenterProvider;

  private final Provider<UserStorage> mUserStorageProvider;

  private final Provider<SPUtil> mSputilProvider;

  private final Provider<Bus> mBusProvider;

  public Fragment4_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Fragment4Presenter> mPresenterProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<SPUtil> mSputilProvider,
      Provider<Bus> mBusProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(Fragment4 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before this class's own, so whatever BaseFragment's injection
    // sets is already in place when these are assigned.
    supertypeInjector.injectMembers(instance);
    // mPresenter is a static field, so this write is seen by every Fragment4 and is replaced each
    // time any Fragment4 is injected.
    Fragment4.mPresenter = mPresenterProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mSputil = mSputilProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<Fragment4> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Fragment4Presenter> mPresenterProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<SPUtil> mSputilProvider,
      Provider<Bus> mBusProvider) {
    return new Fragment4_MembersInjector(
        supertypeInjector,
        mPresenterProvider,
        mUserStorageProvider,
        mSputilProvider,
        mBusProvider);
  }
}
