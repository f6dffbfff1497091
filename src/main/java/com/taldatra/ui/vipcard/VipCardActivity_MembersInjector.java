/*
 * Fills a VipCardActivity's injected fields. It first runs the BaseActivity injector for the
 * inherited fields, then sets vipCardPresenter from its provider. Every injectMembers call asks
 * the provider again, so whether instances are shared depends on that provider's scope.
 */
package com.taldatra.ui.vipcard;

import com.taldatra.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipCardActivity_MembersInjector implements MembersInjector<VipCardActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VipCardPresenter> vipCardPresenterProvider;

  public VipCardActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VipCardPresenter> vipCardPresenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert vipCardPresenterProvider != null;
    this.vipCardPresenterProvider = vipCardPresenterProvider;
  }

  @Override
  public void injectMembers(VipCardActivity instance) {
    // A null instance fails at once with a clear message instead of inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.vipCardPresenter = vipCardPresenterProvider.get();
  }

  /**
   * Has the same effect as calling the constructor.
   */
  public static MembersInjector<VipCardActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VipCardPresenter> vipCardPresenterProvider) {
    return new VipCardActivity_MembersInjector(supertypeInjector, vipCardPresenterProvider);
  }
}
