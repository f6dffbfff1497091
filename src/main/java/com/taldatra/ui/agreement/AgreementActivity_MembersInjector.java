/*
 * Fills an AgreementActivity's injected fields. First the supertype injector handles whatever
 * BaseActivity declares, then mPresenter is taken from the presenter provider.
 * DaggerAgreementComponent obtains one through create and calls injectMembers from its inject
 * method.
 */
package com.taldatra.ui.agreement;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AgreementActivity_MembersInjector implements MembersInjector<AgreementActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AgreementPresenter> mPresenterProvider;

  public AgreementActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<AgreementPresenter> mPresenterProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and only fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AgreementActivity instance) {  
    // A null activity fails here, before either injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so BaseActivity's members are ready before the presenter
    // is set.
    supertypeInjector.injectMembers(instance);
    // The provider is called once per injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AgreementActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<AgreementPresenter> mPresenterProvider) {  
      return new AgreementActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

