/*
 * Fills a Fragment3's injected fields: it runs the BaseFragment injector first, then sets the
 * presenter, event bus and SPUtil from their providers. The providers are fixed at construction
 * and queried on every injection.
 */
package com.taldatra.ui.fragment3;

import com.taldatra.ui.BaseFragment;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment3_MembersInjector implements MembersInjector<Fragment3> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Fragment3Presenter> mPresenterProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<SPUtil> mSPUtilProvider;

  public Fragment3_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Fragment3Presenter> mPresenterProvider,
      Provider<Bus> mBusProvider,
      Provider<SPUtil> mSPUtilProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // only when injection runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
  }

  @Override
  public void injectMembers(Fragment3 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own, following the class hierarchy.
    supertypeInjector.injectMembers(instance);
    // Each field gets whatever its provider returns now; whether that is a shared instance depends
    // on the provider.
    instance.mPresenter = mPresenterProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
  }

  public static MembersInjector<Fragment3> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Fragment3Presenter> mPresenterProvider,
      Provider<Bus> mBusProvider,
      Provider<SPUtil> mSPUtilProvider) {
    return new Fragment3_MembersInjector(
        supertypeInjector, mPresenterProvider, mBusProvider, mSPUtilProvider);
  }
}
