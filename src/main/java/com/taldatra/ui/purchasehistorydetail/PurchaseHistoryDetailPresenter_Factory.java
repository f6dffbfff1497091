/*
 * Supplies PurchaseHistoryDetailPresenter instances built from a CommonApi provider.
 */
package com.taldatra.ui.purchasehistorydetail;

import com.taldatra.api.CommonApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchaseHistoryDetailPresenter_Factory implements Factory<PurchaseHistoryDetailPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public PurchaseHistoryDetailPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public PurchaseHistoryDetailPresenter get() {  
    // Returns a new presenter on every get(), asking the provider for a CommonApi each time.
    // Nothing is cached.
    return new PurchaseHistoryDetailPresenter(commonApiProvider.get());
  }

  public static Factory<PurchaseHistoryDetailPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new PurchaseHistoryDetailPresenter_Factory(commonApiProvider);
  }
}

