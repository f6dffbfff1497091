/*
 * Dagger members injector for GoldHomepageFragment: it first runs BaseFragment's injector on the
 * instance, then sets mPresenter from the presenter provider.
 */
package com.taldatra.ui.gold;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoldHomepageFragment_MembersInjector implements MembersInjector<GoldHomepageFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<GoldHomepagePresenter> mPresenterProvider;

  public GoldHomepageFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<GoldHomepagePresenter> mPresenterProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null is
    // stored and fails in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GoldHomepageFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields first, so mPresenter is set on an instance whose BaseFragment fields are already
    // in place.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GoldHomepageFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<GoldHomepagePresenter> mPresenterProvider) {  
      return new GoldHomepageFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

