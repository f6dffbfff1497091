/*
 * A Dagger factory for MapPresenter. Each get() builds a new MapPresenter around a CommonApi taken
 * from the provider at that moment, so separate calls never share a presenter. create wraps the
 * constructor.
 */
package com.taldatra.ui.map;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link MapPresenter}.
 *
 */
public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public MapPresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // Checked only when assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public MapPresenter get() {
    return new MapPresenter(commonApiProvider.get());
  }

  public static Factory<MapPresenter> create(Provider<CommonApi> commonApiProvider) {
    return new MapPresenter_Factory(commonApiProvider);
  }
}
