/*
 * Fills a WaitDeliveryFragment's injected fields: the BaseFragment members go through the
 * supertype injector, and then mPresenter is taken from its provider. create builds an instance
 * from the same two arguments.
 */
package com.taldatra.ui.order.waitdelivery;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WaitDeliveryFragment_MembersInjector implements MembersInjector<WaitDeliveryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WaitDeliveryPresenter> mPresenterProvider;

  /**
   * These null checks take effect only when the JVM has assertions enabled.
   */
  public WaitDeliveryFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitDeliveryPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A null instance raises NullPointerException; otherwise the base fields are set before
   * mPresenter receives the provider's instance.
   */
  @Override
  public void injectMembers(WaitDeliveryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WaitDeliveryFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitDeliveryPresenter> mPresenterProvider) {  
      return new WaitDeliveryFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

