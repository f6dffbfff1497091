/*
 * Fills a PersonalProfileActivity's mPresenter field, after first running the supertype injector
 * it was given.
 */
package com.taldatra.ui.personalprofile;

import com.taldatra.ui.BaseFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalProfileActivity_MembersInjector implements MembersInjector<PersonalProfileActivity> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PersonalProfilePresenter> mPresenterProvider;

  public PersonalProfileActivity_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<PersonalProfilePresenter> mPresenterProvider) {  
    // These asserts only run when the JVM enables assertions; otherwise a null is stored and fails
    // at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PersonalProfileActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go in first, so the presenter is set on an instance whose inherited fields
    // are already filled.
    supertypeInjector.injectMembers(instance);
    // The provider is asked anew on every injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PersonalProfileActivity> create(MembersInjector<BaseFragment> supertypeInjector, Provider<PersonalProfilePresenter> mPresenterProvider) {  
      return new PersonalProfileActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

