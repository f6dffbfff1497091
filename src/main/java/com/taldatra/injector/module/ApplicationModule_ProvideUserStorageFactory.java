/*
 * Builds a UserStorage on demand by taking a Context and an SPUtil from their providers and
 * passing them to the module's provideUserStorage method. A null return is rejected with a
 * NullPointerException, so consumers such as the RequestHelper factory always receive an instance.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserStorageFactory  implements Factory<UserStorage> {
  private final ApplicationModule module;
  private final Provider<Context> mContextProvider;
  private final Provider<SPUtil> spUtilProvider;

  public ApplicationModule_ProvideUserStorageFactory(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<SPUtil> spUtilProvider) {  
    // The asserts are skipped when assertions are off, so a null provider would only fail inside
    // get().
    assert module != null;
    this.module = module;
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert spUtilProvider != null;
    this.spUtilProvider = spUtilProvider;
  }

  @Override
  public UserStorage get() {  
    UserStorage provided =
        module.provideUserStorage(mContextProvider.get(), spUtilProvider.get());
    // This guard means provideUserStorage must never return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserStorage> create(
      ApplicationModule module,
      Provider<Context> mContextProvider,
      Provider<SPUtil> spUtilProvider) {  
    return new ApplicationModule_ProvideUserStorageFactory(module, mContextProvider, spUtilProvider);
  }
}
