/*
 * Supplies VipCardPresenter instances for injection. Each get() builds a new presenter with the
 * CommonApi from its provider, and the factory keeps no instance, so any sharing comes from the
 * component's scoping.
 */
package com.taldatra.ui.vipcard;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipCardPresenter_Factory implements Factory<VipCardPresenter> {
  private final Provider<CommonApi> mCommonApiProvider;

  public VipCardPresenter_Factory(Provider<CommonApi> mCommonApiProvider) {
    assert mCommonApiProvider != null;
    this.mCommonApiProvider = mCommonApiProvider;
  }

  @Override
  public VipCardPresenter get() {
    return new VipCardPresenter(mCommonApiProvider.get());
  }

  /**
   * Has the same effect as calling the constructor.
   */
  public static Factory<VipCardPresenter> create(Provider<CommonApi> mCommonApiProvider) {
    return new VipCardPresenter_Factory(mCommonApiProvider);
  }
}
