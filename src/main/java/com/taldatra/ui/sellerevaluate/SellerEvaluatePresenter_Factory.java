/*
 * Builds a SellerEvaluatePresenter for Dagger from a CommonApi, an Otto Bus and a UserStorage
 * taken from their providers.
 */
package com.taldatra.ui.sellerevaluate;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerEvaluatePresenter_Factory implements Factory<SellerEvaluatePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  public SellerEvaluatePresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    // The asserts run only with Java assertions enabled; otherwise a null provider is stored and
    // fails later in get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public SellerEvaluatePresenter get() {
    // Nothing is cached here: every get calls all three providers again and returns a new
    // presenter.
    return new SellerEvaluatePresenter(
        commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
  }

  /**
   * Static shorthand with the same effect as calling the constructor.
   */
  public static Factory<SellerEvaluatePresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    return new SellerEvaluatePresenter_Factory(
        commonApiProvider, busProvider, userStorageProvider);
  }
}
