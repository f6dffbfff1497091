/*
 * Dagger component scoped to one activity that draws on the application component and the activity
 * module to inject the cost record screen.
 */
package com.taldatra.ui.costrecord;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface CostRecordComponent {
    void inject(CostRecordActivity activity);
}
