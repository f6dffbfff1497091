/*
 * Dagger factory for FollowProductPresenter. get builds a new presenter on every call, using the
 * CommonApi from the stored provider. The assert rejects a null provider only when Java assertions
 * are enabled.
 */
package com.taldatra.ui.follow.product;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowProductPresenter_Factory implements Factory<FollowProductPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public FollowProductPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public FollowProductPresenter get() {
    return new FollowProductPresenter(commonApiProvider.get());
  }

  public static Factory<FollowProductPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new FollowProductPresenter_Factory(commonApiProvider);
  }
}
