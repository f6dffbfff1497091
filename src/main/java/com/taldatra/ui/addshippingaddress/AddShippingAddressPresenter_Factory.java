/*
 * Dagger factory that builds a new AddShippingAddressPresenter on each get call, taking a
 * CommonApi from its provider every time. create wraps a provider in such a factory, and the
 * constructor's assert rejects a null provider only when Java assertions are enabled.
 */
package com.taldatra.ui.addshippingaddress;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddShippingAddressPresenter_Factory implements Factory<AddShippingAddressPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public AddShippingAddressPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public AddShippingAddressPresenter get() {  
    return new AddShippingAddressPresenter(commonApiProvider.get());
  }

  public static Factory<AddShippingAddressPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new AddShippingAddressPresenter_Factory(commonApiProvider);
  }
}
