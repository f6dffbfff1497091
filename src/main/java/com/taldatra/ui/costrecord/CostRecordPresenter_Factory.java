/*
 * Builds CostRecordPresenter instances for Dagger, creating a new presenter on each get call and
 * passing it the CommonApi obtained from the stored provider.
 */
package com.taldatra.ui.costrecord;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CostRecordPresenter_Factory implements Factory<CostRecordPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public CostRecordPresenter_Factory(Provider<CommonApi> commonApiProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later, inside get.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public CostRecordPresenter get() {  
    return new CostRecordPresenter(commonApiProvider.get());
  }

  public static Factory<CostRecordPresenter> create(Provider<CommonApi> commonApiProvider) {  
    return new CostRecordPresenter_Factory(commonApiProvider);
  }
}
