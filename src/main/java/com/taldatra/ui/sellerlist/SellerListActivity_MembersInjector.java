/*
 * Fills a SellerListActivity's injected fields: BaseActivity's through the supertype injector,
 * then mPresenter from the presenter provider.
 */
package com.taldatra.ui.sellerlist;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SellerListActivity_MembersInjector implements MembersInjector<SellerListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SellerListPresenter> mPresenterProvider;

  public SellerListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerListPresenter> mPresenterProvider) {  
    // Nulls are caught only when assertions are enabled; otherwise they surface as
    // NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SellerListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the superclass step so the activity's inherited dependencies are already present;
    // the presenter is whatever the provider returns on this call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SellerListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerListPresenter> mPresenterProvider) {  
      return new SellerListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

