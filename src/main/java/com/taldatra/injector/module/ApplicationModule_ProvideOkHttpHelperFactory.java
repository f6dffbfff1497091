/*
 * Builds an OkHttpHelper around the client taken from okHttpClientProvider. Each get() calls
 * ApplicationModule.provideOkHttpHelper again and so creates a new helper object. Through the
 * module alias that client is the cookie-only "api" client, without RequestHelper.
 */
package com.taldatra.injector.module;

import com.taldatra.components.okhttp.OkHttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpHelperFactory implements Factory<OkHttpHelper> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideOkHttpHelperFactory(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpHelper get() {  
    // The client is fetched before the helper is built, so the helper never wraps a null. A null
    // from the provider is handed to the module as is.
    OkHttpHelper provided = module.provideOkHttpHelper(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpHelper> create(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApplicationModule_ProvideOkHttpHelperFactory(module, okHttpClientProvider);
  }
}
