/*
 * Supplies the "api" OkHttpClient by passing a Context from contextProvider to
 * ApplicationModule.provideApiOkHttpClient. The factory holds no instance, so each get() builds a
 * fresh client. Any sharing has to come from whatever caches this factory.
 */
package com.taldatra.injector.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideApiOkHttpClientFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {  
    // A Java assert only runs when assertions are enabled. With them off, a null here surfaces
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {  
    OkHttpClient provided = module.provideApiOkHttpClient(contextProvider.get());
    // Null from a @Provides method not marked @Nullable is rejected here, at the first lookup,
    // rather than passed on to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(
      ApplicationModule module,
      Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideApiOkHttpClientFactory(module, contextProvider);
  }
}
