/*
 * Per-activity Dagger component that injects TestActivity from ActivityModule plus the bindings
 * ApplicationComponent exposes.
 */
package com.taldatra.ui.test;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class, dependencies = ApplicationComponent.class)
public interface TestComponent {
    void inject(TestActivity testActivity);
}
