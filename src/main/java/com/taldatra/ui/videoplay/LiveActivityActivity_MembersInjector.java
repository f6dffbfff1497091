/*
 * Fills a LiveActivityActivity's injected fields. It first runs the BaseActivity injector for the
 * inherited fields, then sets livePresenter from its provider. Every injectMembers call asks the
 * provider again, so whether instances are shared depends on that provider's scope.
 */
package com.taldatra.ui.videoplay;

import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivityActivity_MembersInjector
    implements MembersInjector<LiveActivityActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LivePresenter> livePresenterProvider;

  public LiveActivityActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LivePresenter> livePresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert livePresenterProvider != null;
    this.livePresenterProvider = livePresenterProvider;
  }

  @Override
  public void injectMembers(LiveActivityActivity instance) {
    // A null instance fails at once with a clear message instead of inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.livePresenter = livePresenterProvider.get();
  }

  /**
   * Has the same effect as calling the constructor.
   */
  public static MembersInjector<LiveActivityActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LivePresenter> livePresenterProvider) {
    return new LiveActivityActivity_MembersInjector(supertypeInjector, livePresenterProvider);
  }
}
