/*
 * Supplies PacketDao from the DaoSession given by daoSessionProvider, through
 * DBModule.getPacketDao. Each get() looks up the session again and asks it for the DAO.
 */
package com.taldatra.injector.module;

import com.taldatra.db.DaoSession;
import com.taldatra.db.PacketDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBModule_GetPacketDaoFactory implements Factory<PacketDao> {
  private final DBModule module;
  private final Provider<DaoSession> daoSessionProvider;

  public DBModule_GetPacketDaoFactory(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    assert module != null;
    this.module = module;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public PacketDao get() {  
    // The session is fetched first, so an error opening the database surfaces from this line
    // rather than from the DAO call.
    PacketDao provided = module.getPacketDao(daoSessionProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PacketDao> create(
      DBModule module,
      Provider<DaoSession> daoSessionProvider) {  
    return new DBModule_GetPacketDaoFactory(module, daoSessionProvider);
  }
}
