/*
 * Fills a WaitPayFragment's injected fields: the BaseFragment members come first through the
 * supertype injector, then mPresenter is taken from its provider. create is a static factory
 * around the constructor.
 */
package com.taldatra.ui.order.waitpay;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WaitPayFragment_MembersInjector implements MembersInjector<WaitPayFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<WaitPayPresenter> mPresenterProvider;

  /**
   * The null checks hold only when assertions are enabled in the JVM.
   */
  public WaitPayFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitPayPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A null fragment raises NullPointerException; otherwise the base fields are set before
   * mPresenter receives the provider's instance.
   */
  @Override
  public void injectMembers(WaitPayFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<WaitPayFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<WaitPayPresenter> mPresenterProvider) {  
      return new WaitPayFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

