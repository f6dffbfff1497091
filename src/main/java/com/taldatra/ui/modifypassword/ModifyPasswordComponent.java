/*
 * Dagger component that injects a ModifyPasswordActivity with the activity-scoped bindings of
 * ActivityModule plus those exposed by ApplicationComponent, which must be supplied when it is
 * built.
 */
package com.taldatra.ui.modifypassword;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ModifyPasswordComponent {
    void inject(ModifyPasswordActivity activity);
}
