/*
 * Dagger members injector for GoldDetailFragment: BaseFragment's fields are injected through the
 * supertype injector, then mPresenter is taken from its provider.
 */
package com.taldatra.ui.golddetail;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GoldDetailFragment_MembersInjector implements MembersInjector<GoldDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<GoldDetailPresenter> mPresenterProvider;

  public GoldDetailFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<GoldDetailPresenter> mPresenterProvider) {  
    // Checked only with assertions enabled; without them a null argument is kept and surfaces as
    // an exception once injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(GoldDetailFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, then the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<GoldDetailFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<GoldDetailPresenter> mPresenterProvider) {  
      return new GoldDetailFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

