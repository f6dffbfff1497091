/*
 * Dagger component, scoped per activity, that builds ScanPaymentActivity's injected members from
 * ApplicationComponent and ActivityModule.
 */
package com.taldatra.ui.scanpayment;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = ActivityModule.class)
public interface ScanPaymentComponent {
    void inject(ScanPaymentActivity activity);
}
