/*
 * Fills the activity's injected fields. The base-class injector runs first, then the presenter and
 * SPUtil fields are set from their providers. create is a static factory that takes the same
 * arguments as the constructor.
 */
package com.taldatra.ui.paysuccess;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySuccessActivity_MembersInjector implements MembersInjector<PaySuccessActivity> {

  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PaySuccessPresenter> mPresenterProvider;
  private final Provider<SPUtil> mSPUtilProvider;

  public PaySuccessActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PaySuccessPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
  }

  @Override
  public void injectMembers(PaySuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own, so BaseActivity fields are already
    // set when these are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
  }

  public static MembersInjector<PaySuccessActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PaySuccessPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    return new PaySuccessActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSPUtilProvider);
  }
}
