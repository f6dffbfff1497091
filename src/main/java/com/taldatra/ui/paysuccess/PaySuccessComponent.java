/*
 * Dagger component that builds the activity's dependencies from the application component plus
 * ActivityModule, within the per-activity scope.
 */
package com.taldatra.ui.paysuccess;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class})
public interface PaySuccessComponent {
    // Fills the given activity's @Inject fields; initInjector calls this.
    void inject(PaySuccessActivity activity);
}
