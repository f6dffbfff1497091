/*
 * Creates SPUtil from the Context given by contextProvider through
 * ApplicationModule.provideSPUtil. Each get() constructs a new SPUtil. UserStorage and the base
 * URL in ApiModule both read from an SPUtil obtained this way.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.util.SPUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSPUtilFactory implements Factory<SPUtil> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSPUtilFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SPUtil get() {  
    // Both the Context lookup and the module call run on every get(). Nothing is remembered
    // between calls.
    SPUtil provided = module.provideSPUtil(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SPUtil> create(
      ApplicationModule module,
      Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideSPUtilFactory(module, contextProvider);
  }
}
