/*
 * Exposes the application object held by ApplicationModule as the Context binding. Each get() asks
 * the module again, and the module returns the same field every time.
 */
package com.taldatra.injector.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    Context provided = module.provideApplicationContext();
    // This throws only if the module was built with a null application, because
    // provideApplicationContext returns that field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
