/*
 * Dagger factory that builds a new PurchaseHistoryPresenter on every get call, using a CommonApi
 * pulled from its provider at that moment.
 */
package com.taldatra.ui.purchasehistory;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseHistoryPresenter_Factory implements Factory<PurchaseHistoryPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public PurchaseHistoryPresenter_Factory(
      Provider<CommonApi> commonApiProvider) {
    // The null check runs only when assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public PurchaseHistoryPresenter get() {
    return new PurchaseHistoryPresenter(
        commonApiProvider.get());
  }

  public static Factory<PurchaseHistoryPresenter> create(
      Provider<CommonApi> commonApiProvider) {
    return new PurchaseHistoryPresenter_Factory(commonApiProvider);
  }
}
