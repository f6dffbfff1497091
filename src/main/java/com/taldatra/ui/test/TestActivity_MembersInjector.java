/*
 * Fills a TestActivity's injectable fields: BaseActivity's own fields through the supertype
 * injector first, then mPresenter from its provider.
 */
package com.taldatra.ui.test;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TestPresenter> mPresenterProvider;

  /**
   * These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
   * and fails later, in injectMembers.
   */
  public TestActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TestPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TestActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection. Whether it hands back a fresh presenter depends on the
    // provider passed in.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TestActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TestPresenter> mPresenterProvider) {  
      return new TestActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

