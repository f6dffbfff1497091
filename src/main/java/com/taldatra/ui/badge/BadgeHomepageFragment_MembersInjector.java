/*
 * Fills a BadgeHomepageFragment's injected fields. The BaseFragment injector runs first for the
 * fields the base class declares, then mPresenter is set from the presenter provider. The static
 * create method only wraps the constructor.
 */
package com.taldatra.ui.badge;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BadgeHomepageFragment_MembersInjector implements MembersInjector<BadgeHomepageFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<BadgeHomepagePresenter> mPresenterProvider;

  public BadgeHomepageFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<BadgeHomepagePresenter> mPresenterProvider) {  
    // Checked only when assertions are enabled. Otherwise a null injector or provider is stored
    // and fails inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BadgeHomepageFragment instance) {  
    // A null fragment fails here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so they are ready before mPresenter.
    supertypeInjector.injectMembers(instance);
    // The provider is called once for each injectMembers call.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BadgeHomepageFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<BadgeHomepagePresenter> mPresenterProvider) {  
      return new BadgeHomepageFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

