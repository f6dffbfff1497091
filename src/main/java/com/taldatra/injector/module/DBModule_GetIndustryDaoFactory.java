/*
 * Hands out IndustryDao by taking a DaoSession from daoSessionProvider and asking
 * DBModule.getIndustryDao for that session's DAO. The first get() can trigger the whole chain up
 * to opening the database.
 */
package com.taldatra.injector.module;

import com.taldatra.db.DaoSession;
import com.taldatra.db.IndustryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_GetIndustryDaoFactory implements Factory<IndustryDao> {
  private final DBModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DBModule_GetIndustryDaoFactory(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IndustryDao get() {  
    IndustryDao provided = module.getIndustryDao(daoSessionProvider.get());
    // A session that returns no IndustryDao is rejected here, at injection, rather than at a later
    // query.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IndustryDao> create(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new DBModule_GetIndustryDaoFactory(module, daoSessionProvider);
  }
}
