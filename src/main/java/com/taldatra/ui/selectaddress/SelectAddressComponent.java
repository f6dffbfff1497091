/*
 * Dagger component scoped per activity that injects SelectAddressActivity, using bindings from
 * ApplicationComponent and ActivityModule.
 */
package com.taldatra.ui.selectaddress;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class})
public interface SelectAddressComponent {
    void inject(SelectAddressActivity activity);
}
