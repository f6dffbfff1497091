/*
 * Builds a new LoginPresenter on each get call from the current values of three providers: the API
 * client, the otto event bus and the user storage. The static create method is only a shorthand
 * for the constructor, and the asserts on the providers act only when assertions are enabled.
 */
package com.taldatra.ui.login;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<CommonApi> commonApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<UserStorage> userStorageProvider;

  public LoginPresenter_Factory(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached here, so two get calls give two separate presenters unless an enclosing
    // scope wraps this factory.
    return new LoginPresenter(commonApiProvider.get(), busProvider.get(), userStorageProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<CommonApi> commonApiProvider,
      Provider<Bus> busProvider,
      Provider<UserStorage> userStorageProvider) {
    return new LoginPresenter_Factory(commonApiProvider, busProvider, userStorageProvider);
  }
}
