/*
 * Fills an AllOrderFragment's injected fields in two steps: first everything BaseFragment
 * declares, through the injector passed in, then the mPresenter field from its provider. create is
 * a static factory for the same constructor.
 */
package com.taldatra.ui.order.all;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AllOrderFragment_MembersInjector implements MembersInjector<AllOrderFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<AllOrderPresenter> mPresenterProvider;

  /**
   * The asserts check for null only when the JVM runs with assertions enabled.
   */
  public AllOrderFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<AllOrderPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Rejects a null instance with NullPointerException; base members go first, then mPresenter gets
   * whatever instance the provider returns.
   */
  @Override
  public void injectMembers(AllOrderFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AllOrderFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<AllOrderPresenter> mPresenterProvider) {  
      return new AllOrderFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

