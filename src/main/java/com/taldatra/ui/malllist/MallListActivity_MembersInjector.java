/*
 * Fills a MallListActivity's injected fields. It first runs the injector for BaseActivity, then
 * assigns a value from each provider to mPresenter and mSPUtil. The static create method only
 * wraps the constructor.
 */
package com.taldatra.ui.malllist;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallListActivity_MembersInjector implements MembersInjector<MallListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MallListPresenter> mPresenterProvider;
  private final Provider<SPUtil> mSPUtilProvider;

  public MallListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MallListPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
  }

  @Override
  public void injectMembers(MallListActivity instance) {
    // A null target fails at once with a NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSPUtil = mSPUtilProvider.get();
  }

  public static MembersInjector<MallListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MallListPresenter> mPresenterProvider,
      Provider<SPUtil> mSPUtilProvider) {
    return new MallListActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSPUtilProvider);
  }
}
