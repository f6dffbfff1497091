/*
 * Sets an injected activity's fields in two steps: first every member BaseActivity declares,
 * through the supertype injector it was built with, then the activity's own presenter, taken from
 * the presenter provider on each injectMembers call.
 */
package com.taldatra.ui.purchasehistorydetail;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseHistoryDetailActivity_MembersInjector implements MembersInjector<PurchaseHistoryDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PurchaseHistoryDetailPresenter> mPresenterProvider;

  public PurchaseHistoryDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<PurchaseHistoryDetailPresenter> mPresenterProvider) {  
    // These checks run only with assertions enabled; otherwise a null injector or provider first
    // fails inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PurchaseHistoryDetailActivity instance) {  
    // A null activity is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are set before the presenter, so both are in place when injection returns.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PurchaseHistoryDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<PurchaseHistoryDetailPresenter> mPresenterProvider) {  
      return new PurchaseHistoryDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

