/*
 * Fills the injected fields of a BaseActivity. It first lets the SupportActivity injector handle
 * the superclass, then sets mSPUtil, mUserStorage and mBus from their providers. Because each
 * value comes from a provider call at injection time, injecting the same activity twice can
 * replace the fields with new instances if the providers are unscoped. The static create method is
 * the same as calling the constructor.
 */
package com.taldatra.ui;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.yokeyword.fragmentation.SupportActivity;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<SupportActivity> supertypeInjector;
  private final Provider<SPUtil> mSPUtilProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<Bus> mBusProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<SupportActivity> supertypeInjector,
      Provider<SPUtil> mSPUtilProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Bus> mBusProvider) {  
    // The asserts only fire with assertions enabled; without them a null provider fails later,
    // during injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {  
    // Injecting into null is rejected up front, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, so the SupportActivity part is set up before this
    // class's fields are assigned.
    supertypeInjector.injectMembers(instance);
    // The fields are written directly, so they must stay non-private and visible to this package.
    instance.mSPUtil = mSPUtilProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    instance.mBus = mBusProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<SupportActivity> supertypeInjector,
      Provider<SPUtil> mSPUtilProvider,
      Provider<UserStorage> mUserStorageProvider,
      Provider<Bus> mBusProvider) {  
    return new BaseActivity_MembersInjector(
        supertypeInjector, mSPUtilProvider, mUserStorageProvider, mBusProvider);
  }
}
