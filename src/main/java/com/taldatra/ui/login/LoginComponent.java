/*
 * Per-activity scoped component that builds LoginActivity's dependencies from the application
 * component and the activity module, then injects them.
 */
package com.taldatra.ui.login;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
