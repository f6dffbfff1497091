/*
 * Fills the SPUtil field of a ProductListPresenter from a provider and takes a fresh value from
 * that provider on each injectMembers call.
 */
package com.taldatra.ui.productlist;

import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListPresenter_MembersInjector
    implements MembersInjector<ProductListPresenter> {
  private final Provider<SPUtil> mSputilProvider;

  public ProductListPresenter_MembersInjector(Provider<SPUtil> mSputilProvider) {
    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;
  }

  @Override
  public void injectMembers(ProductListPresenter instance) {
    // A null instance fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSputil = mSputilProvider.get();
  }

  public static MembersInjector<ProductListPresenter> create(Provider<SPUtil> mSputilProvider) {
    return new ProductListPresenter_MembersInjector(mSputilProvider);
  }
}
