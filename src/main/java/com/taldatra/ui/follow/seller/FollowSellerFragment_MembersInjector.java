/*
 * Dagger members injector for FollowSellerFragment. injectMembers runs the BaseFragment injector
 * first, then assigns mPresenter from the provider's get.
 */
package com.taldatra.ui.follow.seller;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FollowSellerFragment_MembersInjector implements MembersInjector<FollowSellerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<FollowSellerPresenter> mPresenterProvider;

  public FollowSellerFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<FollowSellerPresenter> mPresenterProvider) {  
    // The asserts only take effect when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FollowSellerFragment instance) {  
    if (instance == null) {
      // A null target is rejected before any field is injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FollowSellerFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<FollowSellerPresenter> mPresenterProvider) {  
      return new FollowSellerFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

