/*
 * Fills a BadgeDetailFragment's injected fields in two steps. The BaseFragment injector handles
 * the base-class fields, then mPresenter comes from the BadgeDetailPresenter provider. create is a
 * static shortcut to the constructor.
 */
package com.taldatra.ui.badgedetail;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BadgeDetailFragment_MembersInjector implements MembersInjector<BadgeDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<BadgeDetailPresenter> mPresenterProvider;

  public BadgeDetailFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<BadgeDetailPresenter> mPresenterProvider) {  
    // These asserts only have an effect with assertions enabled. Without them, nulls are stored
    // and fail later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BadgeDetailFragment instance) {  
    // A null fragment is rejected before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before the presenter is set.
    supertypeInjector.injectMembers(instance);
    // One provider call per injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BadgeDetailFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<BadgeDetailPresenter> mPresenterProvider) {  
      return new BadgeDetailFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

