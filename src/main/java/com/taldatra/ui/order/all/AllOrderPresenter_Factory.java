/*
 * Dagger factory that returns a new AllOrderPresenter from each get(), so its page counter and
 * pending requests are not shared unless the component scopes this factory; create() builds the
 * factory from a CommonApi provider.
 */
package com.taldatra.ui.order.all;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllOrderPresenter_Factory implements Factory<AllOrderPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public AllOrderPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public AllOrderPresenter get() {
    return new AllOrderPresenter(commonApiProvider.get());
  }

  public static Factory<AllOrderPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new AllOrderPresenter_Factory(commonApiProvider);
  }
}
