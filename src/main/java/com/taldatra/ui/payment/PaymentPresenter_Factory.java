/*
 * Dagger factory that returns a new PaymentPresenter on each get(), taking a CommonApi from the
 * provider at that call.
 */
package com.taldatra.ui.payment;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public PaymentPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // This null check runs only when Java assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public PaymentPresenter get() {
    return new PaymentPresenter(
        commonApiProvider.get());
  }

  public static Factory<PaymentPresenter> create(Provider<CommonApi> CommonApiProvider) {
    return new PaymentPresenter_Factory(CommonApiProvider);
  }
}
