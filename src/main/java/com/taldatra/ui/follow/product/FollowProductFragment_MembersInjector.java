/*
 * Dagger members injector for FollowProductFragment. injectMembers first fills the BaseFragment
 * fields through the supertype injector, then sets mPresenter from the provider's get.
 */
package com.taldatra.ui.follow.product;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowProductFragment_MembersInjector implements MembersInjector<FollowProductFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<FollowProductPresenter> mPresenterProvider;

  public FollowProductFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<FollowProductPresenter> mPresenterProvider) {  
    // These asserts only check when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FollowProductFragment instance) {  
    if (instance == null) {
      // A null target fails here, before either injector runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FollowProductFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<FollowProductPresenter> mPresenterProvider) {  
      return new FollowProductFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

