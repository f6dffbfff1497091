/*
 * Dagger component that injects a NewsActivity, using ActivityModule bindings and those exposed by
 * the required ApplicationComponent.
 */
package com.taldatra.ui.news;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface NewsComponent {
    void inject(NewsActivity activity);
}
