/*
 * Fills SellerClassifyActivity's injected field: it first runs the BaseActivity injector, then
 * sets mPresenter from the provider, asking the provider again on each call. A null activity is
 * rejected with NullPointerException before anything is injected.
 */
package com.taldatra.ui.sellerclassify;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SellerClassifyActivity_MembersInjector implements MembersInjector<SellerClassifyActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SellerClassifyPresenter> mPresenterProvider;

  public SellerClassifyActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerClassifyPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SellerClassifyActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields come first, so BaseActivity's members are set before mPresenter.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Called by DaggerSellerClassifyComponent; the constructor's asserts check the arguments only
   * when assertions are enabled.
   */
  public static MembersInjector<SellerClassifyActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<SellerClassifyPresenter> mPresenterProvider) {  
      return new SellerClassifyActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

