/*
 * Resolves the unnamed OkHttpClient by fetching the "api" client from okHttpClientProvider and
 * passing it through ApplicationModule.provideOkHttpClient. The client is not modified on the way.
 * Whether get() returns the same client each time depends on the provider it was given.
 */
package com.taldatra.injector.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {  
    // The upstream get() runs first, so any failure building the "api" client surfaces from this
    // call.
    OkHttpClient provided = module.provideOkHttpClient(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(
      ApplicationModule module,
      Provider<OkHttpClient> okHttpClientProvider) {  
    return new ApplicationModule_ProvideOkHttpClientFactory(module, okHttpClientProvider);
  }
}
