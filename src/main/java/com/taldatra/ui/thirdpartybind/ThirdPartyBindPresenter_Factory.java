/*
 * Builds the link-screen presenter for injection. The API dependency comes from a provider, which
 * is asked for an instance each time a presenter is requested.
 */
package com.taldatra.ui.thirdpartybind;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdPartyBindPresenter_Factory implements Factory<ThirdPartyBindPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public ThirdPartyBindPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ThirdPartyBindPresenter get() {
    // A new presenter is created on every call, so sharing one instance depends on the component's
    // scoping, not on this factory.
    return new ThirdPartyBindPresenter(commonApiProvider.get());
  }

  public static Factory<ThirdPartyBindPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new ThirdPartyBindPresenter_Factory(commonApiProvider);
  }
}
