/*
 * Creates ProductPropertiesPresenter objects for the injection graph by constructor injection
 * alone. No members injector is involved, since the presenter declares no injected fields.
 */
package com.taldatra.ui.productproperties;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductPropertiesPresenter_Factory
    implements Factory<ProductPropertiesPresenter> {
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<Bus> busProvider;
  private final Provider<UserStorage> userStorageProvider;

  public ProductPropertiesPresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public ProductPropertiesPresenter get() {
    // Each call takes a value from every provider and builds a new presenter; whether those values
    // are shared between presenters depends on how the providers are scoped.
    return new ProductPropertiesPresenter(
        commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
  }

  public static Factory<ProductPropertiesPresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    return new ProductPropertiesPresenter_Factory(
        commonApiProvider, busProvider, userStorageProvider);
  }
}
