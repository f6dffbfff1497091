/*
 * Fills the presenter field of a MerchantAccountDetailActivity after the BaseActivity injector has
 * filled the inherited fields. The constructor stores a supertype injector and a presenter
 * provider. injectMembers runs the supertype injector first, then assigns mPresenter from the
 * provider. create is the factory the component uses to build this injector.
 */
package com.taldatra.ui.merchantaccountdetail;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MerchantAccountDetailActivity_MembersInjector implements MembersInjector<MerchantAccountDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MerchantAccountDetailPresenter> mPresenterProvider;

  /**
   * The asserts only fire when assertions are enabled, so null arguments are not otherwise
   * rejected here.
   */
  public MerchantAccountDetailActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<MerchantAccountDetailPresenter> mPresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MerchantAccountDetailActivity instance) {  
    // A null instance fails at once, before the base injector sees it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields come first, so BaseActivity's SPUtil, UserStorage and Bus are set before the
    // presenter.
    supertypeInjector.injectMembers(instance);
    // A new get() call is made on each injectMembers call, so whether instances are shared depends
    // on the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MerchantAccountDetailActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<MerchantAccountDetailPresenter> mPresenterProvider) {  
      return new MerchantAccountDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

