/*
 * Fills the injected field mSputil of an already constructed Fragment4Presenter from its provider;
 * the factory calls this right after construction.
 */
package com.taldatra.ui.fragment4;

import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment4Presenter_MembersInjector implements MembersInjector<Fragment4Presenter> {
  private final Provider<SPUtil> mSputilProvider;

  public Fragment4Presenter_MembersInjector(Provider<SPUtil> mSputilProvider) {
    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;
  }

  @Override
  public void injectMembers(Fragment4Presenter instance) {
    // A null target is rejected up front rather than failing on the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSputil = mSputilProvider.get();
  }

  public static MembersInjector<Fragment4Presenter> create(Provider<SPUtil> mSputilProvider) {
    return new Fragment4Presenter_MembersInjector(mSputilProvider);
  }
}
