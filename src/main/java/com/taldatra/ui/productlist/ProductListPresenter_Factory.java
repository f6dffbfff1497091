/*
 * Builds ProductListPresenter objects for the injection graph. get constructs one with a CommonApi
 * from its provider, then passes it to the members injector to fill its field dependencies.
 */
package com.taldatra.ui.productlist;

import com.taldatra.api.CommonApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListPresenter_Factory implements Factory<ProductListPresenter> {
  private final MembersInjector<ProductListPresenter> membersInjector;
  private final Provider<CommonApi> commonApiProvider;

  public ProductListPresenter_Factory(
      MembersInjector<ProductListPresenter> membersInjector,
      Provider<CommonApi> commonApiProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ProductListPresenter get() {
    // Construction comes first and field injection second, so mSputil is still null inside the
    // presenter's constructor.
    ProductListPresenter instance = new ProductListPresenter(commonApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProductListPresenter> create(
      MembersInjector<ProductListPresenter> membersInjector,
      Provider<CommonApi> commonApiProvider) {
    return new ProductListPresenter_Factory(membersInjector, commonApiProvider);
  }
}
