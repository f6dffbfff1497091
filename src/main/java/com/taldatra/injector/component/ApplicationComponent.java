/*
 * Declares which app-wide objects the single PerApp graph built from ApplicationModule, ApiModule
 * and DBModule exposes, and fills the two injection targets. A dependent screen component sees
 * only the bindings listed here, so DaggerAddShippingAddressComponent forwards these getters
 * rather than reaching into the modules. Adding a new shared object to a screen means adding a
 * getter here as well as providing it in a module.
 */
package com.taldatra.injector.component;

import android.content.Context;

import com.squareup.otto.Bus;
import com.taldatra.MyApplication;
import com.taldatra.api.CommonApi;
import com.taldatra.components.okhttp.OkHttpHelper;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.DaoSession;
import com.taldatra.db.IndustryDao;
import com.taldatra.db.PacketDao;
import com.taldatra.db.SearchHistoryDao;
import com.taldatra.db.TestDao;
import com.taldatra.injector.PerApp;
import com.taldatra.injector.module.ApiModule;
import com.taldatra.injector.module.ApplicationModule;
import com.taldatra.injector.module.DBModule;
import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.Component;

/**
 * The app-wide objects, one of each for the life of the process. Screen components take it as a
 * dependency and reach these through the getters.
 */
@PerApp
@Component(modules = {ApplicationModule.class, ApiModule.class, DBModule.class})
public interface ApplicationComponent {

    Context getContext();

    Bus getBus();

    CommonApi getCommonApi();

    // All four DAO getters below are taken from this one session, so they share its state.
    DaoSession getDaoSession();

    TestDao getTestDao();

    IndustryDao getIndustryDao();

    PacketDao getPacketDao();

    SearchHistoryDao getSearchHistoryDao();

    void inject(MyApplication mApplication);

    // Sets BaseActivity's injected fields (SPUtil, UserStorage, Bus) from this graph.
    void inject(BaseActivity mBaseActivity);

    OkHttpHelper getOkHttpHelper();

    UserStorage getUserStorage();

    // Named like a provider, but it is a getter: it lets screen components pass SPUtil on to
    // BaseActivity.mSPUtil.
    SPUtil provideSPUtil();
}
