/*
 * Constructs DaoMaster.DevOpenHelper for the fixed DB_NAME, using the Context from
 * contextProvider, through DBModule.provideDevOpenHelper. This is the head of the database chain
 * that DaoMaster, DaoSession and every DAO build on.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.db.DaoMaster;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_ProvideDevOpenHelperFactory implements Factory<DaoMaster.DevOpenHelper> {
  private final DBModule module;
  private final Provider<Context> contextProvider;

  public DBModule_ProvideDevOpenHelperFactory(
      DBModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoMaster.DevOpenHelper get() {  
    // Building the helper only records the name and context; the database is opened later, when
    // DaoMaster calls getWritableDatabase.
    DaoMaster.DevOpenHelper provided = module.provideDevOpenHelper(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DaoMaster.DevOpenHelper> create(
      DBModule module,
      Provider<Context> contextProvider) {  
    return new DBModule_ProvideDevOpenHelperFactory(module, contextProvider);
  }
}
