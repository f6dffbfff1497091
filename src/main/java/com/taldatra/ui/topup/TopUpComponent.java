/*
 * Dagger component in the per-activity scope that takes ApplicationComponent's bindings and
 * ActivityModule, and fills TopUpActivity's @Inject fields, including its TopUpPresenter.
 */
package com.taldatra.ui.topup;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface TopUpComponent {
    void inject(TopUpActivity topUpActivity);
}
