/*
 * Builds a ConfirmOrderPresenter from four providers, fetching the CommonApi, Bus, UserStorage and
 * SPUtil values in constructor order on each get call. create wraps the constructor so injection
 * code can obtain the factory without calling new.
 */
package com.taldatra.ui.confirmorder;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmOrderPresenter_Factory implements Factory<ConfirmOrderPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<SPUtil> sputilProvider;

  public ConfirmOrderPresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SPUtil> sputilProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert sputilProvider != null;
    this.sputilProvider = sputilProvider;
  }

  @Override
  public ConfirmOrderPresenter get() {
    // A new presenter is built on each call, so whether its dependencies are shared depends on the
    // providers passed in.
    return new ConfirmOrderPresenter(
        commonApiProvider.get(), busProvider.get(), userStorageProvider.get(), sputilProvider.get());
  }

  public static Factory<ConfirmOrderPresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SPUtil> sputilProvider) {
    return new ConfirmOrderPresenter_Factory(
        commonApiProvider, busProvider, userStorageProvider, sputilProvider);
  }
}
