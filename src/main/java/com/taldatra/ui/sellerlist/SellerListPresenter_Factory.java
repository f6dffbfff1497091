/*
 * Builds SellerListPresenter instances for Dagger, asking the provider for a CommonApi on each
 * get() call. create is a static shortcut to the constructor, which asserts that the provider is
 * not null.
 */
package com.taldatra.ui.sellerlist;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerListPresenter_Factory implements Factory<SellerListPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public SellerListPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SellerListPresenter get() {
    return new SellerListPresenter(commonApiProvider.get());
  }

  public static Factory<SellerListPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new SellerListPresenter_Factory(commonApiProvider);
  }
}
