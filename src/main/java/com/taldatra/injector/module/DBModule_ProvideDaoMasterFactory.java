/*
 * Builds DaoMaster from the DevOpenHelper given by helperProvider, through
 * DBModule.provideDaoMaster. That module method opens the writable database, so each get() on this
 * factory opens it again unless the helper provider is cached.
 */
package com.taldatra.injector.module;

import com.taldatra.db.DaoMaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_ProvideDaoMasterFactory implements Factory<DaoMaster> {
  private final DBModule module;
  private final Provider<DaoMaster.DevOpenHelper> helperProvider;

  public DBModule_ProvideDaoMasterFactory(
      DBModule module,
      Provider<DaoMaster.DevOpenHelper> helperProvider) {  
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public DaoMaster get() {  
    // The helper is resolved first, so a Context or helper failure surfaces here before any
    // database is opened.
    DaoMaster provided = module.provideDaoMaster(helperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DaoMaster> create(
      DBModule module,
      Provider<DaoMaster.DevOpenHelper> helperProvider) {  
    return new DBModule_ProvideDaoMasterFactory(module, helperProvider);
  }
}
