package com.taldatra.ui.resetpassword;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

/**
 * Activity-scoped Dagger component that takes application-wide bindings from ApplicationComponent,
 * adds ActivityModule and fills the injectable fields of a ResetPasswordActivity.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ResetPasswordComponent {
    void inject(ResetPasswordActivity resetPasswordActivity);
}
