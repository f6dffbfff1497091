/*
 * Per-activity Dagger component that combines the application component with ActivityModule to
 * fill RegisterActivity's injected presenter.
 */
package com.taldatra.ui.register;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface RegisterComponent {

    void inject(RegisterActivity registerActivity);
}
