/*
 * Dagger factory that builds a WaitEvaluatePresenter from the CommonApi its provider supplies.
 * get() makes a new presenter and asks the provider again on each call, and the static create()
 * wraps a provider in this factory.
 */
package com.taldatra.ui.order.waitevaluate;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitEvaluatePresenter_Factory implements Factory<WaitEvaluatePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public WaitEvaluatePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public WaitEvaluatePresenter get() {
    return new WaitEvaluatePresenter(commonApiProvider.get());
  }

  public static Factory<WaitEvaluatePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new WaitEvaluatePresenter_Factory(commonApiProvider);
  }
}
