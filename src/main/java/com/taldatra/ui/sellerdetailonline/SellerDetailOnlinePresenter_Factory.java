/*
 * Creates a new presenter on every get call and passes it the CommonApi its provider currently
 * supplies; create and the constructor only store that provider.
 */
package com.taldatra.ui.sellerdetailonline;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerDetailOnlinePresenter_Factory implements Factory<SellerDetailOnlinePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public SellerDetailOnlinePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // The assert only checks when assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SellerDetailOnlinePresenter get() {
    return new SellerDetailOnlinePresenter(commonApiProvider.get());
  }

  public static Factory<SellerDetailOnlinePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new SellerDetailOnlinePresenter_Factory(commonApiProvider);
  }
}
