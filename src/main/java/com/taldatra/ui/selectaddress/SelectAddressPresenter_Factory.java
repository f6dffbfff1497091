/*
 * Supplies a new SelectAddressPresenter on each get call, built with the CommonApi from the
 * provider. Unlike the search presenter's factory, it runs no field injection step after
 * construction.
 */
package com.taldatra.ui.selectaddress;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public SelectAddressPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SelectAddressPresenter get() {  
    // A fresh CommonApi is requested from the provider for each presenter built.
    return new SelectAddressPresenter(commonApiProvider.get());
  }

  public static Factory<SelectAddressPresenter> create(Provider<CommonApi> commonApiProvider) {  
      return new SelectAddressPresenter_Factory(commonApiProvider);
  }
}
