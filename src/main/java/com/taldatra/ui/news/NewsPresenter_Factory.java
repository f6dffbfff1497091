/*
 * Dagger factory that builds a new NewsPresenter on every get(), passing in the CommonApi its
 * provider currently supplies; create() is the static entry point.
 */
package com.taldatra.ui.news;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public NewsPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public NewsPresenter get() {
    return new NewsPresenter(commonApiProvider.get());
  }

  public static Factory<NewsPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new NewsPresenter_Factory(commonApiProvider);
  }
}
