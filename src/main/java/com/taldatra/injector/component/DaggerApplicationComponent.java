/*
 * Wires the application-wide object graph. Each binding from the application, API and database
 * modules is wrapped in a ScopedProvider, so the first get() creates the object and later calls
 * return that same instance for the life of this component. Builder supplies the modules, and
 * initialize() chains the providers in dependency order. Context comes first, then HTTP client,
 * preferences, user storage, request helper and API; the database chain runs helper, master,
 * session, then each DAO. The interface getters and inject methods read from those providers.
 */
package com.taldatra.injector.component;

import android.content.Context;

import com.taldatra.MyApplication;
import com.taldatra.api.CommonApi;
import com.taldatra.components.okhttp.OkHttpHelper;
import com.taldatra.components.retrofit.RequestHelper;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.DaoMaster;
import com.taldatra.db.DaoSession;
import com.taldatra.db.IndustryDao;
import com.taldatra.db.PacketDao;
import com.taldatra.db.SearchHistoryDao;
import com.taldatra.db.TestDao;
import com.taldatra.injector.module.ApiModule;
import com.taldatra.injector.module.ApiModule_ProvidesCookieApiFactory;
import com.taldatra.injector.module.ApplicationModule;
import com.taldatra.injector.module.ApplicationModule_ProvideApiOkHttpClientFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideApplicationContextFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideBusEventFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideOkHttpClientFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideOkHttpHelperFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideRequestHelperFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideSPUtilFactory;
import com.taldatra.injector.module.ApplicationModule_ProvideUserStorageFactory;
import com.taldatra.injector.module.DBModule;
import com.taldatra.injector.module.DBModule_GetIndustryDaoFactory;
import com.taldatra.injector.module.DBModule_GetPacketDaoFactory;
import com.taldatra.injector.module.DBModule_GetSearchHistoryDaoFactory;
import com.taldatra.injector.module.DBModule_GetTestDaoFactory;
import com.taldatra.injector.module.DBModule_ProvideDaoMasterFactory;
import com.taldatra.injector.module.DBModule_ProvideDaoSessionFactory;
import com.taldatra.injector.module.DBModule_ProvideDevOpenHelperFactory;
import com.taldatra.ui.BaseActivity;
import com.taldatra.ui.BaseActivity_MembersInjector;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each field holds a provider for one binding; all are assigned once in initialize() and never
   * replaced.
   */
  private Provider<CommonApi> providesCookieApiProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<DaoSession> provideDaoSessionProvider;
  private Provider<TestDao> getTestDaoProvider;
  private Provider<IndustryDao> getIndustryDaoProvider;
  private Provider<PacketDao> getPacketDaoProvider;
  private Provider<SearchHistoryDao> getSearchHistoryDaoProvider;
  private Provider<DaoMaster.DevOpenHelper> provideDevOpenHelperProvider;
  private Provider<DaoMaster> provideDaoMasterProvider;
  private Provider<OkHttpClient> provideApiOkHttpClientProvider;
  private Provider<SPUtil> provideSPUtilProvider;
  private Provider<UserStorage> provideUserStorageProvider;
  private Provider<RequestHelper> provideRequestHelperProvider;
  private Provider<Bus> provideBusEventProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<OkHttpHelper> provideOkHttpHelperProvider;
  /**
   * Supplies the SPUtil, UserStorage and Bus dependencies to a BaseActivity; built from the same
   * scoped providers, so activities share those instances.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Only reachable through Builder.build(), which guarantees applicationModule is set and the
   * other two modules exist before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Order matters: each factory captures the provider fields passed to it at creation, so a
    // provider must be assigned before any line that hands it on; moving one earlier would pass
    // null into its dependents.
    this.provideApplicationContextProvider =
        ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideBusEventProvider =
        ScopedProvider.create(ApplicationModule_ProvideBusEventFactory.create(builder.applicationModule));
    // The API client depends only on the application context; provideOkHttpClientProvider below is
    // derived from this one.
    this.provideApiOkHttpClientProvider =
        ScopedProvider.create(ApplicationModule_ProvideApiOkHttpClientFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideSPUtilProvider =
        ScopedProvider.create(ApplicationModule_ProvideSPUtilFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideUserStorageProvider =
        ScopedProvider.create(ApplicationModule_ProvideUserStorageFactory.create(builder.applicationModule, provideApplicationContextProvider, provideSPUtilProvider));
    this.provideRequestHelperProvider =
        ScopedProvider.create(ApplicationModule_ProvideRequestHelperFactory.create(builder.applicationModule, provideApplicationContextProvider, provideUserStorageProvider));
    // The API object needs five other bindings, so it is created only after all of them; being
    // scoped, it and each of those bindings are built at most once.
    this.providesCookieApiProvider =
        ScopedProvider.create(ApiModule_ProvidesCookieApiFactory.create(builder.apiModule, provideApplicationContextProvider, provideApiOkHttpClientProvider, provideRequestHelperProvider, provideUserStorageProvider, provideSPUtilProvider));
    // Database chain: the open helper needs the context, the DaoMaster wraps the helper, the
    // DaoSession comes from the master, and each DAO factory receives that one session provider.
    this.provideDevOpenHelperProvider =
        ScopedProvider.create(DBModule_ProvideDevOpenHelperFactory.create(builder.dBModule, provideApplicationContextProvider));
    this.provideDaoMasterProvider =
        ScopedProvider.create(DBModule_ProvideDaoMasterFactory.create(builder.dBModule, provideDevOpenHelperProvider));
    this.provideDaoSessionProvider =
        ScopedProvider.create(DBModule_ProvideDaoSessionFactory.create(builder.dBModule, provideDaoMasterProvider));
    this.getTestDaoProvider =
        ScopedProvider.create(DBModule_GetTestDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.getIndustryDaoProvider =
        ScopedProvider.create(DBModule_GetIndustryDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.getPacketDaoProvider =
        ScopedProvider.create(DBModule_GetPacketDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    this.getSearchHistoryDaoProvider =
        ScopedProvider.create(DBModule_GetSearchHistoryDaoFactory.create(builder.dBModule, provideDaoSessionProvider));
    // MembersInjectors.noOp() stands for the superclass injector, so nothing above BaseActivity
    // receives injection.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), provideSPUtilProvider, provideUserStorageProvider, provideBusEventProvider);
    // Created last because nothing earlier in this method uses it; it and the helper only need the
    // API client provider already set above.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(ApplicationModule_ProvideOkHttpClientFactory.create(builder.applicationModule, provideApiOkHttpClientProvider));
    this.provideOkHttpHelperProvider =
        ScopedProvider.create(ApplicationModule_ProvideOkHttpHelperFactory.create(builder.applicationModule, provideOkHttpClientProvider));
  }

  @Override
  public Context getContext() {  
    // Returns the same Context on every call, as with every other getter here, because its
    // provider is scoped.
    return provideApplicationContextProvider.get();
  }

  @Override
  public Bus getBus() {  
    return provideBusEventProvider.get();
  }

  @Override
  public CommonApi getCommonApi() {  
    return providesCookieApiProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {  
    return provideDaoSessionProvider.get();
  }

  @Override
  public TestDao getTestDao() {  
    return getTestDaoProvider.get();
  }

  @Override
  public IndustryDao getIndustryDao() {  
    return getIndustryDaoProvider.get();
  }

  @Override
  public PacketDao getPacketDao() {  
    return getPacketDaoProvider.get();
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {  
    return getSearchHistoryDaoProvider.get();
  }

  @Override
  public void inject(MyApplication mApplication) {  
    // MyApplication has no injectable members in this graph, so this call changes nothing.
    MembersInjectors.<MyApplication>noOp().injectMembers(mApplication);
  }

  @Override
  public void inject(BaseActivity mBaseActivity) {  
    // Assigns the injected SPUtil, UserStorage and Bus members of the given activity; call it
    // before those members are used.
    baseActivityMembersInjector.injectMembers(mBaseActivity);
  }

  @Override
  public OkHttpHelper getOkHttpHelper() {  
    return provideOkHttpHelperProvider.get();
  }

  @Override
  public UserStorage getUserStorage() {  
    return provideUserStorageProvider.get();
  }

  @Override
  public SPUtil provideSPUtil() {  
    return provideSPUtilProvider.get();
  }

  /**
   * Collects modules before construction; applicationModule has no default and must be set, while
   * ApiModule and DBModule are created with their no-argument constructors when left unset.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private ApiModule apiModule;
    private DBModule dBModule;
    
    private Builder() {  
    }

    /**
     * Example: builder().applicationModule(m).build() succeeds with default API and database
     * modules, whereas builder().build() throws IllegalStateException.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      if (apiModule == null) {
         this.apiModule = new ApiModule();
      }
      if (dBModule == null) {
         this.dBModule = new DBModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Setters reject null immediately with NullPointerException rather than deferring the failure
     * to build(); a later call replaces an earlier value.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {  
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder dBModule(DBModule dBModule) {  
      if (dBModule == null) {
        throw new NullPointerException("dBModule");
      }
      this.dBModule = dBModule;
      return this;
    }
  }
}
