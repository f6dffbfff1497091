/*
 * Builds a RequestHelper on demand by taking a Context and a UserStorage from their providers and
 * passing them to the module's provideRequestHelper method. Each get() fetches fresh values from
 * both providers, and a null result is turned into a NullPointerException.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.components.retrofit.RequestHelper;
import com.taldatra.components.storage.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRequestHelperFactory implements Factory<RequestHelper> {
  private final ApplicationModule module;
  private final Provider<Context> mContextProvider;
  private final Provider<UserStorage> mUserStorageProvider;

  public ApplicationModule_ProvideRequestHelperFactory(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<UserStorage> mUserStorageProvider) {  
    // These checks only run with assertions enabled, so a null provider would otherwise surface
    // only when get() calls it.
    assert module != null;
    this.module = module;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
  }

  @Override
  public RequestHelper get() {  
    // Context is fetched first and UserStorage second, matching the argument order of
    // provideRequestHelper.
    RequestHelper provided =
        module.provideRequestHelper(mContextProvider.get(), mUserStorageProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, typed as Factory.
   */
  public static Factory<RequestHelper> create(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<UserStorage> mUserStorageProvider) {  
    return new ApplicationModule_ProvideRequestHelperFactory(
        module, mContextProvider, mUserStorageProvider);
  }
}
