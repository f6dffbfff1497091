/*
 * Supplies LivePresenter instances for injection. Each get() builds a new presenter with the
 * CommonApi from its provider, and the factory keeps no instance, so any sharing comes from the
 * component's scoping.
 */
package com.taldatra.ui.videoplay;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivePresenter_Factory implements Factory<LivePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public LivePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public LivePresenter get() {
    return new LivePresenter(commonApiProvider.get());
  }

  /**
   * Has the same effect as calling the constructor.
   */
  public static Factory<LivePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new LivePresenter_Factory(commonApiProvider);
  }
}
