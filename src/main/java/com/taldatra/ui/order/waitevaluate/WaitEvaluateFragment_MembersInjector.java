/*
 * Fills a WaitEvaluateFragment's injected fields: first the fields BaseFragment declares, through
 * the supertype injector, then mPresenter from its provider. create is a static factory that calls
 * the constructor.
 */
package com.taldatra.ui.order.waitevaluate;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WaitEvaluateFragment_MembersInjector implements MembersInjector<WaitEvaluateFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WaitEvaluatePresenter> mPresenterProvider;

  /**
   * The two asserts run only with assertions enabled, so a null argument is not caught here
   * otherwise.
   */
  public WaitEvaluateFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitEvaluatePresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A null target raises NullPointerException; the base class fields are filled before mPresenter
   * is set to the provider's instance.
   */
  @Override
  public void injectMembers(WaitEvaluateFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WaitEvaluateFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitEvaluatePresenter> mPresenterProvider) {  
      return new WaitEvaluateFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

