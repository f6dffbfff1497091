/*
 * Fills the injected fields of a PaymentActivity. The BaseActivity injector runs on the instance
 * first, then mPresenter receives a value from the presenter provider. DaggerPaymentComponent
 * creates it via create.
 */
package com.taldatra.ui.payment;

import com.taldatra.ui.BaseActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PaymentPresenter> mPresenterProvider;

  public PaymentActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<PaymentPresenter> mPresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null is stored and fails at injection
    // time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PaymentActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected first. A null instance never gets here, because the check above
    // throws first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PaymentActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<PaymentPresenter> mPresenterProvider) {  
      return new PaymentActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

