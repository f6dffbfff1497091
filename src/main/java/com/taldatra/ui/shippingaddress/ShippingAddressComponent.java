/*
 * Per-activity Dagger component that draws on ApplicationComponent and ActivityModule to fill
 * ShippingAddressActivity's fields.
 */
package com.taldatra.ui.shippingaddress;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ShippingAddressComponent {

    void inject(ShippingAddressActivity mShippingAddressActivity);
}
