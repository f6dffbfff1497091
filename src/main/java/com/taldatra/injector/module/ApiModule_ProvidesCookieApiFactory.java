/*
 * Supplies a CommonApi to the dependency graph. On every get() it pulls a Context, OkHttpClient,
 * RequestHelper, UserStorage and SPUtil from their providers and passes them to the module's
 * providesCookieApi method. Because each call asks the providers again, whether instances are
 * shared depends on how those providers scope them. A null result from the module is rejected with
 * an exception rather than handed to the caller.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.api.CommonApi;
import com.taldatra.components.retrofit.RequestHelper;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.util.SPUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidesCookieApiFactory implements Factory<CommonApi> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<RequestHelper> requestHelperProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<SPUtil> spUtilProvider;

  public ApiModule_ProvidesCookieApiFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestHelper> requestHelperProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SPUtil> spUtilProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert requestHelperProvider != null;
    this.requestHelperProvider = requestHelperProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert spUtilProvider != null;
    this.spUtilProvider = spUtilProvider;
  }

  @Override
  public CommonApi get() {  
    // Each provider is asked for its value on every call, in parameter order, before the module
    // method runs.
    CommonApi provided =
        module.providesCookieApi(
            contextProvider.get(),
            okHttpClientProvider.get(),
            requestHelperProvider.get(),
            userStorageProvider.get(),
            spUtilProvider.get());
    // A null from the module stops here with a NullPointerException, so every CommonApi handed out
    // is non-null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that does the same as the constructor and returns the result typed as
   * Factory.
   */
  public static Factory<CommonApi> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RequestHelper> requestHelperProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<SPUtil> spUtilProvider) {  
    return new ApiModule_ProvidesCookieApiFactory(
        module,
        contextProvider,
        okHttpClientProvider,
        requestHelperProvider,
        userStorageProvider,
        spUtilProvider);
  }
}
