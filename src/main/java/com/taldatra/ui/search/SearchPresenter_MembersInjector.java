/*
 * Fills SearchPresenter's injected mSputil field from a provider, asking the provider once per
 * injectMembers call and rejecting a null instance with NullPointerException.
 */
package com.taldatra.ui.search;

import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<SPUtil> mSputilProvider;

  public SearchPresenter_MembersInjector(Provider<SPUtil> mSputilProvider) {
    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly from this package, which requires mSputil not to be private.
    instance.mSputil = mSputilProvider.get();
  }

  public static MembersInjector<SearchPresenter> create(Provider<SPUtil> mSputilProvider) {
    return new SearchPresenter_MembersInjector(mSputilProvider);
  }
}
