/*
 * Dagger factory that makes a new SellerDetailOfflinePresenter on every get(), asking the
 * CommonApi provider again each time; create wraps a provider in such a factory.
 */
package com.taldatra.ui.sellerdetailoffline;

import com.taldatra.api.CommonApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SellerDetailOfflinePresenter_Factory implements Factory<SellerDetailOfflinePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public SellerDetailOfflinePresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SellerDetailOfflinePresenter get() {  
    return new SellerDetailOfflinePresenter(commonApiProvider.get());
  }

  public static Factory<SellerDetailOfflinePresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new SellerDetailOfflinePresenter_Factory(commonApiProvider);
  }
}

