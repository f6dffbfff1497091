/*
 * Dagger factory that builds a new TopUpPresenter on each get(), reading CommonApi from the
 * provider at that moment.
 */
package com.taldatra.ui.topup;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopUpPresenter_Factory implements Factory<TopUpPresenter> {
  private final Provider<CommonApi> mCommonApiProvider;

  public TopUpPresenter_Factory(Provider<CommonApi> mCommonApiProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert mCommonApiProvider != null;
    this.mCommonApiProvider = mCommonApiProvider;
  }

  @Override
  public TopUpPresenter get() {
    return new TopUpPresenter(mCommonApiProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<TopUpPresenter> create(Provider<CommonApi> mCommonApiProvider) {
    return new TopUpPresenter_Factory(mCommonApiProvider);
  }
}
