/*
 * A Dagger factory that builds a new BadgeHomepagePresenter on every get call. It asks the
 * provider for a CommonApi at that moment, so scoping depends on the provider.
 */
package com.taldatra.ui.badge;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeHomepagePresenter_Factory implements Factory<BadgeHomepagePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public BadgeHomepagePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public BadgeHomepagePresenter get() {
    return new BadgeHomepagePresenter(commonApiProvider.get());
  }

  public static Factory<BadgeHomepagePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new BadgeHomepagePresenter_Factory(commonApiProvider);
  }
}
