/*
 * Fills a PurchaseHistoryActivity's injected members. injectMembers rejects null, runs the
 * BaseActivity injector first, then sets mPresenter from its provider, calling get() once per
 * injection.
 */
package com.taldatra.ui.purchasehistory;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseHistoryActivity_MembersInjector implements MembersInjector<PurchaseHistoryActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PurchaseHistoryPresenter> mPresenterProvider;

  public PurchaseHistoryActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<PurchaseHistoryPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PurchaseHistoryActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype fields are set first. If the presenter provider then throws, mPresenter keeps
    // its earlier value while the BaseActivity fields are already filled.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PurchaseHistoryActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<PurchaseHistoryPresenter> mPresenterProvider) {  
      return new PurchaseHistoryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

