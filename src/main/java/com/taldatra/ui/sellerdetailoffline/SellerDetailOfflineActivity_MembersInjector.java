/*
 * Fills a SellerDetailOfflineActivity's injected fields. A null instance is refused with a
 * NullPointerException; otherwise the BaseActivity injector runs first, then mPresenter gets a
 * presenter from its provider, so base fields are already set when the presenter is assigned.
 * create is the static way to build one from the two parts.
 */
package com.taldatra.ui.sellerdetailoffline;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SellerDetailOfflineActivity_MembersInjector implements MembersInjector<SellerDetailOfflineActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SellerDetailOfflinePresenter> mPresenterProvider;

  public SellerDetailOfflineActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerDetailOfflinePresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SellerDetailOfflineActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The field is written directly, so it has to stay non-private and in this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SellerDetailOfflineActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerDetailOfflinePresenter> mPresenterProvider) {  
      return new SellerDetailOfflineActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

