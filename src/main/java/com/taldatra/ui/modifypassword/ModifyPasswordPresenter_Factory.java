/*
 * Dagger factory for ModifyPasswordPresenter that holds providers for the API client, the event
 * bus and user storage. Each get() builds a new presenter from fresh values of all three
 * providers. Whether presenters are shared therefore depends on how the component scopes this
 * factory; create() is the static way to build it.
 */
package com.taldatra.ui.modifypassword;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPasswordPresenter_Factory implements Factory<ModifyPasswordPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  public ModifyPasswordPresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given and fails later, in get().
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public ModifyPasswordPresenter get() {
    return new ModifyPasswordPresenter(
        commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
  }

  public static Factory<ModifyPasswordPresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    return new ModifyPasswordPresenter_Factory(commonApiProvider, busProvider, userStorageProvider);
  }
}
