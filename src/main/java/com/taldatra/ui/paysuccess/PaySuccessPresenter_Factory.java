/*
 * Supplies PaySuccessPresenter instances for injection, each built from the CommonApi that the
 * stored provider returns.
 */
package com.taldatra.ui.paysuccess;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaySuccessPresenter_Factory implements Factory<PaySuccessPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public PaySuccessPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public PaySuccessPresenter get() {  
    // The factory caches nothing, so every get call builds a new presenter.
    return new PaySuccessPresenter(commonApiProvider.get());
  }

  public static Factory<PaySuccessPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new PaySuccessPresenter_Factory(commonApiProvider);
  }
}
