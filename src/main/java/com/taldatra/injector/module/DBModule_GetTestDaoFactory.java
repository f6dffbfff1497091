/*
 * Supplies TestDao from the DaoSession given by daoSessionProvider, through DBModule.getTestDao.
 * There is no state beyond the module and provider passed to the constructor.
 */
package com.taldatra.injector.module;

import com.taldatra.db.DaoSession;
import com.taldatra.db.TestDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_GetTestDaoFactory implements Factory<TestDao> {
  private final DBModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DBModule_GetTestDaoFactory(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TestDao get() {  
    // Each get() runs the session lookup and the module call again. Any caching is left to the
    // provider.
    TestDao provided = module.getTestDao(daoSessionProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TestDao> create(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new DBModule_GetTestDaoFactory(module, daoSessionProvider);
  }
}
