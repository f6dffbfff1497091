/*
 * Creates a DaoSession from the DaoMaster given by daoMasterProvider, through
 * DBModule.provideDaoSession. Every DAO factory depends on the provider built around this one.
 * Calling get() without caching produces a separate session each time.
 */
package com.taldatra.injector.module;

import com.taldatra.db.DaoMaster;
import com.taldatra.db.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final DBModule module;
  private final Provider<DaoMaster> daoMasterProvider;

  public DBModule_ProvideDaoSessionFactory(
      DBModule module,
      Provider<DaoMaster> daoMasterProvider) {  
    assert module != null;
    this.module = module;
    assert daoMasterProvider != null;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public DaoSession get() {  
    // The DaoMaster is fetched on every get(), so the database open inside it is repeated unless
    // that provider caches.
    DaoSession provided = module.provideDaoSession(daoMasterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DaoSession> create(
      DBModule module,
      Provider<DaoMaster> daoMasterProvider) {  
    return new DBModule_ProvideDaoSessionFactory(module, daoMasterProvider);
  }
}
