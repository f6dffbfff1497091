/*
 * Builds MerchantAccountDetailPresenter for Dagger: each get() takes a CommonApi from the stored
 * provider and passes it to the presenter's constructor, so every call yields a new presenter. The
 * constructor's null check runs only when JVM assertions are enabled.
 */
package com.taldatra.ui.merchantaccountdetail;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantAccountDetailPresenter_Factory implements Factory<MerchantAccountDetailPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public MerchantAccountDetailPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MerchantAccountDetailPresenter get() {
    return new MerchantAccountDetailPresenter(commonApiProvider.get());
  }

  public static Factory<MerchantAccountDetailPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new MerchantAccountDetailPresenter_Factory(commonApiProvider);
  }
}
