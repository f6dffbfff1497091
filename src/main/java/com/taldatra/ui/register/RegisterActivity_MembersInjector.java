/*
 * Fills the injectable fields of a RegisterActivity: the BaseActivity fields through the supertype
 * injector, then mPresenter from its provider. create is the entry point, and injectMembers does
 * the work.
 */
package com.taldatra.ui.register;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {  
    // A null activity fails here with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go first, so the presenter is set only after the superclass step has succeeded.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<RegisterPresenter> mPresenterProvider) {  
      return new RegisterActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

