/*
 * Builds a new GoldHomepagePresenter on each get(), pulling a CommonApi from the provider at that
 * moment. create is a static shortcut for the constructor. The assert only checks when JVM
 * assertions are enabled.
 */
package com.taldatra.ui.gold;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoldHomepagePresenter_Factory implements Factory<GoldHomepagePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public GoldHomepagePresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public GoldHomepagePresenter get() {  
    return new GoldHomepagePresenter(commonApiProvider.get());
  }

  public static Factory<GoldHomepagePresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new GoldHomepagePresenter_Factory(commonApiProvider);
  }
}
