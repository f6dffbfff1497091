/*
 * Dagger factory that makes a new SellerClassifyPresenter on every get(), asking the CommonApi
 * provider again each time; create wraps a provider in such a factory.
 */
package com.taldatra.ui.sellerclassify;

import com.taldatra.api.CommonApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SellerClassifyPresenter_Factory implements Factory<SellerClassifyPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public SellerClassifyPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SellerClassifyPresenter get() {  
    return new SellerClassifyPresenter(commonApiProvider.get());
  }

  public static Factory<SellerClassifyPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new SellerClassifyPresenter_Factory(commonApiProvider);
  }
}

