/*
 * Dagger factory that builds a new UserEvaluatePresenter on each get() call, taking the API, bus
 * and storage from their providers at that moment.
 */
package com.taldatra.ui.userevaluate;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEvaluatePresenter_Factory implements Factory<UserEvaluatePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  public UserEvaluatePresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public UserEvaluatePresenter get() {
    return new UserEvaluatePresenter(
        commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<UserEvaluatePresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    return new UserEvaluatePresenter_Factory(
        commonApiProvider, busProvider, userStorageProvider);
  }
}
