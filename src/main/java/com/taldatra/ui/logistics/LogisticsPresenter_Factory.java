/*
 * Creates a new LogisticsPresenter on each get call, passing it the current CommonApi from its
 * provider; create is a static shorthand for the constructor.
 */
package com.taldatra.ui.logistics;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogisticsPresenter_Factory implements Factory<LogisticsPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public LogisticsPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // Checked only when Java assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public LogisticsPresenter get() {
    return new LogisticsPresenter(commonApiProvider.get());
  }

  public static Factory<LogisticsPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new LogisticsPresenter_Factory(commonApiProvider);
  }
}
