/*
 * Per-activity scoped component that takes its bindings from the application component and the
 * activity module and injects LogisticsActivity's fields.
 */
package com.taldatra.ui.logistics;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LogisticsComponent {

    void inject(LogisticsActivity logisticsActivity);
}
