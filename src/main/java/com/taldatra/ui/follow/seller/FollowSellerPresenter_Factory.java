/*
 * Dagger factory for FollowSellerPresenter. Each get call builds a fresh presenter with the
 * CommonApi taken from the stored provider. The null check on the provider runs only when Java
 * assertions are enabled.
 */
package com.taldatra.ui.follow.seller;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowSellerPresenter_Factory implements Factory<FollowSellerPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public FollowSellerPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public FollowSellerPresenter get() {
    return new FollowSellerPresenter(commonApiProvider.get());
  }

  public static Factory<FollowSellerPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new FollowSellerPresenter_Factory(commonApiProvider);
  }
}
