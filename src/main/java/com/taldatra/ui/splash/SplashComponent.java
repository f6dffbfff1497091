/*
 * Per-activity Dagger component that injects SplashActivity from ActivityModule plus the bindings
 * ApplicationComponent exposes.
 */
package com.taldatra.ui.splash;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class, dependencies = ApplicationComponent.class)
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
