/*
 * Fills SearchActivity's injected fields: BaseActivity's members through the supertype injector,
 * then the presenter, history DAO and database session, each from its own provider. create is a
 * static factory that takes the same arguments as the constructor.
 */
package com.taldatra.ui.search;

import com.taldatra.db.DaoSession;
import com.taldatra.db.SearchHistoryDao;
import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SearchPresenter> mPresenterProvider;
  private final Provider<SearchHistoryDao> mSearchHistoryDaoProvider;
  private final Provider<DaoSession> mDaoSessionProvider;

  public SearchActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SearchPresenter> mPresenterProvider,
      Provider<SearchHistoryDao> mSearchHistoryDaoProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    // Java assert checks run only when assertions are enabled; otherwise null providers are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSearchHistoryDaoProvider != null;
    this.mSearchHistoryDaoProvider = mSearchHistoryDaoProvider;
    assert mDaoSessionProvider != null;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then each provider supplies one field of the activity.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSearchHistoryDao = mSearchHistoryDaoProvider.get();
    instance.mDaoSession = mDaoSessionProvider.get();
  }

  public static MembersInjector<SearchActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SearchPresenter> mPresenterProvider,
      Provider<SearchHistoryDao> mSearchHistoryDaoProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new SearchActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSearchHistoryDaoProvider, mDaoSessionProvider);
  }
}
