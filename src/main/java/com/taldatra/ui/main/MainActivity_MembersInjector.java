/*
 * Fills a MainActivity's dependency fields from providers. It first runs the BaseActivity part
 * through the supertype injector, then assigns six MainActivity fields, each from its own provider
 * on every call.
 */
package com.taldatra.ui.main;

import com.taldatra.api.CommonApi;
import com.taldatra.components.storage.UserStorage;
import com.taldatra.db.IndustryDao;
import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<CommonApi> mCommonApiProvider;
  private final Provider<Bus> mBusProvider;
  private final Provider<SPUtil> mSPUtilProvider;
  private final Provider<UserStorage> mUserStorageProvider;
  private final Provider<MainPresenter> mPresenterProvider;
  private final Provider<IndustryDao> mIndustryDaoProvider;

  /**
   * All providers are asserted non-null, which fires only when Java assertions are enabled; with
   * assertions off, a null provider surfaces later as a NullPointerException inside injectMembers.
   */
  public MainActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<CommonApi> mCommonApiProvider, Provider<Bus> mBusProvider, Provider<SPUtil> mSPUtilProvider, Provider<UserStorage> mUserStorageProvider, Provider<MainPresenter> mPresenterProvider, Provider<IndustryDao> mIndustryDaoProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCommonApiProvider != null;
    this.mCommonApiProvider = mCommonApiProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
    assert mUserStorageProvider != null;
    this.mUserStorageProvider = mUserStorageProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mIndustryDaoProvider != null;
    this.mIndustryDaoProvider = mIndustryDaoProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step runs first so inherited fields are set before MainActivity's own. The
    // fields are assigned by direct access, so they must be visible to this package.
    supertypeInjector.injectMembers(instance);
    instance.mCommonApi = mCommonApiProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
    instance.mUserStorage = mUserStorageProvider.get();
    // DaggerMainComponent scopes this provider, so every MainActivity injected by one component
    // gets the same MainPresenter.
    instance.mPresenter = mPresenterProvider.get();
    instance.mIndustryDao = mIndustryDaoProvider.get();
  }

  /**
   * Takes its arguments in the constructor's order; DaggerMainComponent passes its BaseActivity
   * injector as the supertype step.
   */
  public static MembersInjector<MainActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<CommonApi> mCommonApiProvider, Provider<Bus> mBusProvider, Provider<SPUtil> mSPUtilProvider, Provider<UserStorage> mUserStorageProvider, Provider<MainPresenter> mPresenterProvider, Provider<IndustryDao> mIndustryDaoProvider) {  
      return new MainActivity_MembersInjector(supertypeInjector, mCommonApiProvider, mBusProvider, mSPUtilProvider, mUserStorageProvider, mPresenterProvider, mIndustryDaoProvider);
  }
}
