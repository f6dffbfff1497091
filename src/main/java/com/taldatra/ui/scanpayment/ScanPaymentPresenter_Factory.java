/*
 * Dagger factory that builds a new ScanPaymentPresenter from a CommonApi provider on each get.
 */
package com.taldatra.ui.scanpayment;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanPaymentPresenter_Factory implements Factory<ScanPaymentPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public ScanPaymentPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails at the first
    // get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ScanPaymentPresenter get() {
    // Asks the provider on every call, so each presenter gets whatever CommonApi the provider
    // returns at that moment.
    return new ScanPaymentPresenter(commonApiProvider.get());
  }

  public static Factory<ScanPaymentPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new ScanPaymentPresenter_Factory(commonApiProvider);
  }
}
