/*
 * Dagger component for the address screen: it takes ActivityModule and ApplicationComponent's
 * bindings, is scoped per activity, and fills AddShippingAddressActivity's @Inject fields.
 */
package com.taldatra.ui.addshippingaddress;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class, dependencies = ApplicationComponent.class)

public interface AddShippingAddressComponent {
    void inject(AddShippingAddressActivity addShippingAddressActivity);

}
