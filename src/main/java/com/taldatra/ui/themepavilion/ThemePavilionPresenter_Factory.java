/*
 * Creates ThemePavilionPresenter instances. Every get() builds a new presenter, passing it a
 * CommonApi fetched from the provider at that moment.
 */
package com.taldatra.ui.themepavilion;

import com.taldatra.api.CommonApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemePavilionPresenter_Factory implements Factory<ThemePavilionPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public ThemePavilionPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    // The assert runs only with Java assertions enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ThemePavilionPresenter get() {  
    return new ThemePavilionPresenter(commonApiProvider.get());
  }

  public static Factory<ThemePavilionPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new ThemePavilionPresenter_Factory(commonApiProvider);
  }
}

