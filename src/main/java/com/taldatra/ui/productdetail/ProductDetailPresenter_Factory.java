/*
 * Dagger factory that builds a ProductDetailPresenter from four providers, for CommonApi, Bus,
 * UserStorage and SPUtil. The providers are stored at construction. Each get call asks every
 * provider for a value and passes the four values to a new presenter. As a result, each call
 * yields a fresh presenter, while whether the dependencies are shared depends on the providers'
 * own scoping.
 */
package com.taldatra.ui.productdetail;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailPresenter_Factory implements Factory<ProductDetailPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<SPUtil> spUtilProvider;

  public ProductDetailPresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SPUtil> spUtilProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert spUtilProvider != null;
    this.spUtilProvider = spUtilProvider;
  }

  @Override
  public ProductDetailPresenter get() {
    // Arguments follow the presenter constructor's order; reordering the providers here would hand
    // the wrong values to it.
    return new ProductDetailPresenter(commonApiProvider.get(), busProvider.get(), userStorageProvider.get(), spUtilProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the object typed as the
   * Factory interface.
   */
  public static Factory<ProductDetailPresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SPUtil> spUtilProvider) {
    return new ProductDetailPresenter_Factory(commonApiProvider, busProvider, userStorageProvider, spUtilProvider);
  }
}
