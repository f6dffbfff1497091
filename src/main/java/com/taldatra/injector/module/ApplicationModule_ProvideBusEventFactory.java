/*
 * Supplies the Otto Bus by calling ApplicationModule.provideBusEvent, which returns BusUtil's bus.
 * Every get() therefore yields whatever BusUtil currently hands out.
 */
package com.taldatra.injector.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideBusEventFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideBusEventFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {  
    Bus provided = module.provideBusEvent();
    // A null bus from BusUtil fails here, at the first lookup, instead of at a later post or
    // register.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideBusEventFactory(module);
  }
}
