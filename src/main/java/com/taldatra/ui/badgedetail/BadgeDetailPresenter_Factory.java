/*
 * A Dagger Factory that builds a new BadgeDetailPresenter on each get call, taking the CommonApi
 * from the supplied provider at that moment rather than when the factory is created.
 */
package com.taldatra.ui.badgedetail;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeDetailPresenter_Factory implements Factory<BadgeDetailPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public BadgeDetailPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public BadgeDetailPresenter get() {
    return new BadgeDetailPresenter(commonApiProvider.get());
  }

  public static Factory<BadgeDetailPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new BadgeDetailPresenter_Factory(commonApiProvider);
  }
}
