/*
 * Supplies presenters for dependency injection: each get builds a new Fragment3Presenter around
 * the CommonApi that the provider returns at that moment.
 */
package com.taldatra.ui.fragment3;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Fragment3Presenter_Factory implements Factory<Fragment3Presenter> {
  private final Provider<CommonApi> commonApiProvider;

  public Fragment3Presenter_Factory(Provider<CommonApi> commonApiProvider) {
    // Checked only when Java assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public Fragment3Presenter get() {
    return new Fragment3Presenter(commonApiProvider.get());
  }

  public static Factory<Fragment3Presenter> create(Provider<CommonApi> commonApiProvider) {
    return new Fragment3Presenter_Factory(commonApiProvider);
  }
}
