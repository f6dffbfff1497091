/*
 * Fills the dependency fields of a TopUpActivity. injectMembers delegates to the BaseActivity
 * injector first and then assigns mPresenter from the provider, so the base fields are set before
 * the presenter. create only wraps the constructor.
 */
package com.taldatra.ui.topup;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopUpActivity_MembersInjector implements MembersInjector<TopUpActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<TopUpPresenter> mPresenterProvider;

  public TopUpActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TopUpPresenter> mPresenterProvider) {  
    // The asserts check only when assertions are enabled; otherwise a null is kept and fails at
    // the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TopUpActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TopUpActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TopUpPresenter> mPresenterProvider) {  
      return new TopUpActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

