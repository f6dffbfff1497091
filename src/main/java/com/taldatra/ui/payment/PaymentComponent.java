/*
 * Dagger component scoped per activity that combines ApplicationComponent's bindings with
 * ActivityModule to fill PaymentActivity's injected fields, including mPresenter.
 */
package com.taldatra.ui.payment;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PaymentComponent {
  void inject(PaymentActivity paymentActivity);
}
