/*
 * Fills the injectable fields of a ScanPaymentActivity for Dagger. injectMembers rejects a null
 * instance, runs the BaseActivity injector, then sets the presenter and the SPUtil from their
 * providers. The constructor and the static create method only store the three collaborators.
 */
package com.taldatra.ui.scanpayment;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanPaymentActivity_MembersInjector implements MembersInjector<ScanPaymentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ScanPaymentPresenter> mPresenterProvider;
  private final Provider<SPUtil> mSPUtilProvider;

  public ScanPaymentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ScanPaymentPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null collaborator is
    // stored and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
  }

  @Override
  public void injectMembers(ScanPaymentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first so BaseActivity's own fields are ready before the
    // subclass's.
    supertypeInjector.injectMembers(instance);
    // A fresh provider call is made for each injected activity; whether the presenter and SPUtil
    // are shared between activities depends on how those providers are scoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
  }

  public static MembersInjector<ScanPaymentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ScanPaymentPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    return new ScanPaymentActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSPUtilProvider);
  }
}
