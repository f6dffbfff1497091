/*
 * Builds a new MallListPresenter on every get call, passing the CommonApi taken from the supplied
 * provider; create only wraps the constructor.
 */
package com.taldatra.ui.malllist;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallListPresenter_Factory implements Factory<MallListPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public MallListPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // Checked only when Java assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MallListPresenter get() {
    return new MallListPresenter(commonApiProvider.get());
  }

  public static Factory<MallListPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new MallListPresenter_Factory(commonApiProvider);
  }
}
