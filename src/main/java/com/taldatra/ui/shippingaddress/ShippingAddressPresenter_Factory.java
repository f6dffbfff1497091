/*
 * Creates a new ShippingAddressPresenter on each get call, using the CommonApi the provider gives
 * at that moment. Nothing is cached here, so any reuse depends on how the component scopes it.
 */
package com.taldatra.ui.shippingaddress;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingAddressPresenter_Factory implements Factory<ShippingAddressPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public ShippingAddressPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    // Checked only when JVM assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ShippingAddressPresenter get() {  
    return new ShippingAddressPresenter(commonApiProvider.get());
  }

  public static Factory<ShippingAddressPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new ShippingAddressPresenter_Factory(commonApiProvider);
  }
}
