/*
 * Dagger component, scoped per activity, that depends on the application component and uses the
 * activity module to inject UserEvaluateActivity's fields, including its presenter.
 */
package com.taldatra.ui.userevaluate;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class )
public interface UserEvaluateComponent {
    void inject(UserEvaluateActivity activity);
}
