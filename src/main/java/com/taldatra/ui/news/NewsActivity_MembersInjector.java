/*
 * Fills a NewsActivity's injected fields: the BaseActivity ones through the supertype injector,
 * then mPresenter from the provider. Passing null throws a NullPointerException before any field
 * is touched. The constructor's asserts only check their arguments when Java assertions are on.
 */
package com.taldatra.ui.news;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<NewsPresenter> mPresenterProvider;

  public NewsActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<NewsPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so the base fields are in place before the presenter is set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewsActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<NewsPresenter> mPresenterProvider) {  
      return new NewsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

