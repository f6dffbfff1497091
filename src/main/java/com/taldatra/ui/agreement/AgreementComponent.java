/*
 * Dagger component for AgreementActivity, scoped per activity, built on ApplicationComponent's
 * bindings plus ActivityModule; inject fills the activity's injectable members.
 */
package com.taldatra.ui.agreement;

import com.taldatra.injector.PerActivity;
import com.taldatra.injector.component.ApplicationComponent;
import com.taldatra.injector.module.ActivityModule;

import dagger.Component;

/**
 * Description : activity注入器
 */

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface AgreementComponent {
    void inject(AgreementActivity agreementActivity);
}
