/*
 * Supplies SearchHistoryDao by asking the DaoSession from daoSessionProvider, through
 * DBModule.getSearchHistoryDao. This is the same pattern as the other DAO factories, differing
 * only in which session getter is called.
 */
package com.taldatra.injector.module;

import com.taldatra.db.DaoSession;
import com.taldatra.db.SearchHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_GetSearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  private final DBModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DBModule_GetSearchHistoryDaoFactory(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SearchHistoryDao get() {  
    SearchHistoryDao provided = module.getSearchHistoryDao(daoSessionProvider.get());
    // A null from the session is turned into a NullPointerException here, so injected fields never
    // hold a null DAO.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchHistoryDao> create(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new DBModule_GetSearchHistoryDaoFactory(module, daoSessionProvider);
  }
}
