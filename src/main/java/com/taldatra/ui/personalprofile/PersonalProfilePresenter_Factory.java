/*
 * Builds PersonalProfilePresenter instances for Dagger: each get() fetches a CommonApi from the
 * provider and passes it to a new presenter, so every call yields a distinct presenter.
 */
package com.taldatra.ui.personalprofile;

import com.taldatra.api.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalProfilePresenter_Factory implements Factory<PersonalProfilePresenter> {
  private final Provider<CommonApi> commonApiProvider;

  public PersonalProfilePresenter_Factory(Provider<CommonApi> commonApiProvider) {
    // This null check only runs when assertions are enabled.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public PersonalProfilePresenter get() {
    return new PersonalProfilePresenter(commonApiProvider.get());
  }

  public static Factory<PersonalProfilePresenter> create(Provider<CommonApi> commonApiProvider) {
    return new PersonalProfilePresenter_Factory(commonApiProvider);
  }
}
