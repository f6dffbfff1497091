/*
 * Builds a new SearchPresenter on each get call. It passes a CommonApi from the provider to the
 * constructor, then runs the members injector to fill the presenter's injected fields.
 */
package com.taldatra.ui.search;

import com.taldatra.api.CommonApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;

  private final Provider<CommonApi> commonApiProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector, Provider<CommonApi> commonApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = new SearchPresenter(commonApiProvider.get());
    // Field injection can only follow construction, so mSputil is set only once this call returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector, Provider<CommonApi> commonApiProvider) {
    return new SearchPresenter_Factory(membersInjector, commonApiProvider);
  }
}
