/*
 * Builds a MainPresenter from CommonApi, Bus and UserStorage providers. DaggerMainComponent wraps
 * this factory in a ScopedProvider, so its get runs only for the first request in each component.
 */
package com.taldatra.ui.main;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<Bus> busProvider;
  private final Provider<UserStorage> userStorageProvider;

  public MainPresenter_Factory(Provider<CommonApi> commonApiProvider, Provider<Bus> busProvider, Provider<UserStorage> userStorageProvider) {  
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  /**
   * Returns a new MainPresenter on every call; arguments are fetched in constructor order, so a
   * provider that throws stops construction before the later providers are asked.
   */
  @Override
  public MainPresenter get() {  
    return new MainPresenter(commonApiProvider.get(), busProvider.get(), userStorageProvider.get());  }

  public static Factory<MainPresenter> create(Provider<CommonApi> commonApiProvider, Provider<Bus> busProvider, Provider<UserStorage> userStorageProvider) {  
    return new MainPresenter_Factory(commonApiProvider, busProvider, userStorageProvider);
  }
}
