/*
 * Declares the activity-scoped Dagger component that injects ConfirmOrderActivity, drawing its
 * bindings from ApplicationComponent and ActivityModule.
 */
package com.taldatra.ui.confirmorder;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ConfirmOrderComponent {
    void inject(ConfirmOrderActivity activity);
}
