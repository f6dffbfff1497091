/*
 * Fills ShippingAddressActivity's @Inject fields. injectMembers first runs the BaseActivity
 * injector and then takes a value from each provider for mPresenter and mSputil. Because the
 * fields are assigned directly, they must stay non-private and in this package.
 */
package com.taldatra.ui.shippingaddress;

import com.taldatra.ui.BaseActivity;
import com.taldatra.util.SPUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingAddressActivity_MembersInjector implements MembersInjector<ShippingAddressActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ShippingAddressPresenter> mPresenterProvider;
  private final Provider<SPUtil> mSputilProvider;

  public ShippingAddressActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ShippingAddressPresenter> mPresenterProvider,
      Provider<SPUtil> mSputilProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider shows
    // up later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mSputilProvider != null;
    this.mSputilProvider = mSputilProvider;
  }

  @Override
  public void injectMembers(ShippingAddressActivity instance) {
    // A null activity is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mSputil = mSputilProvider.get();
  }

  public static MembersInjector<ShippingAddressActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ShippingAddressPresenter> mPresenterProvider,
      Provider<SPUtil> mSputilProvider) {  
      return new ShippingAddressActivity_MembersInjector(supertypeInjector, mPresenterProvider, mSputilProvider);
  }
}
