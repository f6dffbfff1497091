/*
 * Fills the dependency fields of a UserEvaluateActivity. injectMembers runs the BaseActivity
 * injector on the instance and then stores a presenter from the provider in mPresenter, so the
 * base-class fields come first. create simply calls the constructor.
 */
package com.taldatra.ui.userevaluate;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserEvaluateActivity_MembersInjector implements MembersInjector<UserEvaluateActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<UserEvaluatePresenter> mPresenterProvider;

  public UserEvaluateActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<UserEvaluatePresenter> mPresenterProvider) {  
    // The asserts check only when assertions are enabled; with them off a null is stored and fails
    // at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserEvaluateActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserEvaluateActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<UserEvaluatePresenter> mPresenterProvider) {  
      return new UserEvaluateActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

