/*
 * Builds a new OrderDetailPresenter on every get() call, taking a CommonApi from the supplied
 * provider each time; create wraps the constructor.
 */
package com.taldatra.ui.orderdetail;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public OrderDetailPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider shows up only
    // later, at get().
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    return new OrderDetailPresenter(commonApiProvider.get());
  }

  public static Factory<OrderDetailPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new OrderDetailPresenter_Factory(commonApiProvider);
  }
}
