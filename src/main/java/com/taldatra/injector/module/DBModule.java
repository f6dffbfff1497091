/*
 * Opens the app's local database and hands out its access objects in a fixed chain. DevOpenHelper
 * leads to DaoMaster, DaoMaster to DaoSession, and DaoSession to each DAO. Every step is PerApp,
 * so all DAOs come from one session over one database connection.
 */
package com.taldatra.injector.module;

import android.content.Context;

import com.taldatra.db.DaoMaster;
import com.taldatra.db.DaoSession;
import com.taldatra.db.IndustryDao;
import com.taldatra.db.PacketDao;
import com.taldatra.db.SearchHistoryDao;
import com.taldatra.db.TestDao;
import com.taldatra.injector.PerApp;

import dagger.Module;
import dagger.Provides;

@Module
public class DBModule {

    /**
     * The database file name. Changing it makes the helper open a different database, and rows
     * stored under the old name are no longer seen.
     */
    private static final String DB_NAME = "taldatra-db";

    @Provides
    @PerApp
    DaoMaster.DevOpenHelper provideDevOpenHelper(Context context) {
        return new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    @Provides
    @PerApp
    DaoMaster provideDaoMaster(DaoMaster.DevOpenHelper helper) {
        // The database is opened for writing when DaoMaster is first requested, not when the
        // module is created. On the first DAO lookup this happens on the calling thread.
        return new DaoMaster(helper.getWritableDatabase());
    }

    @Provides
    @PerApp
    DaoSession provideDaoSession(DaoMaster daoMaster) {
        // Sessions from newSession are independent, so the PerApp scope is what makes all the DAO
        // bindings below share this one.
        return daoMaster.newSession();
    }

    @Provides
    @PerApp
    TestDao getTestDao(DaoSession daoSession) {
        return daoSession.getTestDao();
    }

    @Provides
    @PerApp
    IndustryDao getIndustryDao(DaoSession daoSession) {
        return daoSession.getIndustryDao();
    }

    @Provides
    @PerApp
    PacketDao getPacketDao(DaoSession daoSession) {
        return daoSession.getPacketDao();
    }

    @Provides
    @PerApp
    SearchHistoryDao getSearchHistoryDao(DaoSession daoSession) {
        return daoSession.getSearchHistoryDao();
    }
}
