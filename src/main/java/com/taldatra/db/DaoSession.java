/*
 * Holds one database session's data-access objects for four entity types, each bound to its own
 * copy of a shared configuration. The constructor clones each config from the supplied map and
 * gives the copy an identity scope of the requested type. It then builds the DAO on that copy with
 * this session as owner, and registers the DAO under its entity class so the base session's
 * entity-generic operations can route to it. The getters hand out those same DAO instances, and
 * clear() empties every copy's identity-scope cache.
 */
package com.taldatra.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones, so initialising identity scopes here leaves the configs in the caller's
     * map untouched.
     */
    private final DaoConfig testDaoConfig;
    private final DaoConfig industryDaoConfig;
    private final DaoConfig packetDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final TestDao testDao;
    private final IndustryDao industryDao;
    private final PacketDao packetDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        testDaoConfig = daoConfigMap.get(TestDao.class).clone();
        testDaoConfig.initIdentityScope(type);

        industryDaoConfig = daoConfigMap.get(IndustryDao.class).clone();
        industryDaoConfig.initIdentityScope(type);

        packetDaoConfig = daoConfigMap.get(PacketDao.class).clone();
        packetDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        testDao = new TestDao(testDaoConfig, this);
        industryDao = new IndustryDao(industryDaoConfig, this);
        packetDao = new PacketDao(packetDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        registerDao(Test.class, testDao);
        registerDao(Industry.class, industryDao);
        registerDao(Packet.class, packetDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Drops cached entities from all four identity scopes; later loads go back to the database
     * instead of returning previously cached objects.
     */
    public void clear() {
        testDaoConfig.getIdentityScope().clear();
        industryDaoConfig.getIdentityScope().clear();
        packetDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
    }

    public TestDao getTestDao() {
        return testDao;
    }

    public IndustryDao getIndustryDao() {
        return industryDao;
    }

    public PacketDao getPacketDao() {
        return packetDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
