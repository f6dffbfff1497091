/*
 * Builds a Fragment4Presenter for Dagger. get() passes a fresh CommonApi from its provider to the
 * constructor, then hands the new object to the members injector so its injected fields are filled
 * before it is returned.
 */
package com.taldatra.ui.fragment4;

import com.taldatra.api.CommonApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class Fragment4Presenter_Factory implements Factory<Fragment4Presenter> {
  private final MembersInjector<Fragment4Presenter> membersInjector;

  private final Provider<CommonApi> commonApiProvider;

  public Fragment4Presenter_Factory(
      MembersInjector<Fragment4Presenter> membersInjector, Provider<CommonApi> commonApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public Fragment4Presenter get() {
    // Fields set by the members injector are still unset at this point, so the constructor cannot
    // rely on them.
    Fragment4Presenter instance = new Fragment4Presenter(commonApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<Fragment4Presenter> create(
      MembersInjector<Fragment4Presenter> membersInjector, Provider<CommonApi> commonApiProvider) {
    return new Fragment4Presenter_Factory(membersInjector, commonApiProvider);
  }
}
