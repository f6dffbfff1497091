/*
 * Dagger factory that builds a new TestPresenter on every get(), taking a CommonApi from the
 * provider each time; create() is the static entry point.
 */
package com.taldatra.ui.test;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public TestPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // Checked only when assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public TestPresenter get() {
    return new TestPresenter(commonApiProvider.get());
  }

  public static Factory<TestPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new TestPresenter_Factory(commonApiProvider);
  }
}
