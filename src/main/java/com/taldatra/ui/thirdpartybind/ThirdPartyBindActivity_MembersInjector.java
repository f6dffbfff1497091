/*
 * Fills the dependency fields of a ThirdPartyBindActivity. injectMembers first hands the instance
 * to the BaseActivity injector and then sets mPresenter from the presenter provider, so base-class
 * fields are in place before the presenter. create is a static shortcut for the constructor.
 */
package com.taldatra.ui.thirdpartybind;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThirdPartyBindActivity_MembersInjector implements MembersInjector<ThirdPartyBindActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ThirdPartyBindPresenter> mPresenterProvider;

  public ThirdPartyBindActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<ThirdPartyBindPresenter> mPresenterProvider) {  
    // These asserts check only when JVM assertions are enabled; with them off a null argument is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ThirdPartyBindActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ThirdPartyBindActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ThirdPartyBindPresenter> mPresenterProvider) {  
      return new ThirdPartyBindActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

