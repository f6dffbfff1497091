/*
 * Builds a RegisterPresenter for Dagger by pulling a CommonApi, a Bus and a UserStorage from its
 * three providers. The constructor and the static create method only store the providers, and
 * nothing is cached here, so each get call constructs a new presenter from whatever the providers
 * return at that moment.
 */
package com.taldatra.ui.register;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  public RegisterPresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    // Java assert statements run only when assertions are enabled; otherwise a null provider is
    // stored and the failure surfaces later as a NullPointerException inside get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(
        commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
  }

  public static Factory<RegisterPresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    return new RegisterPresenter_Factory(commonApiProvider, busProvider, userStorageProvider);
  }
}
