/*
 * Fills the injectable fields of a SplashActivity for Dagger. On each call the BaseActivity
 * injector runs first, and then mSPUtil is set from its provider.
 */
package com.taldatra.ui.splash;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<SPUtil> mSPUtilProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SPUtil> mSPUtilProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSPUtilProvider != null;
    this.mSPUtilProvider = mSPUtilProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass's own field.
    supertypeInjector.injectMembers(instance);
    instance.mSPUtil = mSPUtilProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<SPUtil> mSPUtilProvider) {
    return new SplashActivity_MembersInjector(supertypeInjector, mSPUtilProvider);
  }
}
