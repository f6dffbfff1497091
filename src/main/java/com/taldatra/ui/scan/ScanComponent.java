/*
 * Activity-scoped Dagger component that takes application-wide bindings from ApplicationComponent,
 * adds ActivityModule and injects a ScanActivity.
 */
package com.taldatra.ui.scan;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ScanComponent {
    void inject(ScanActivity scanFragment);
}
